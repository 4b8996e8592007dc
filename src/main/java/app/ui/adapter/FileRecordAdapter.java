/*
 * Creates one view holder per row of a file-name list and looks up the name, file and date text
 * views in each row. The item count comes from fileNames and is 0 when that list is null.
 * setFileNames swaps in a new list and redraws every row.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;

import java.util.List;

public class FileRecordAdapter extends RecyclerView.Adapter<FileRecordAdapter.FileViewHolder> {

    public List<String> fileNames; // 文件名称列表
    public Context context;        // 上下文
    /**
     * Holds only the most recently created holder and view, and each onCreateViewHolder call
     * overwrites them.
     */
    public FileViewHolder holder;
    public View inflatedView;


    public FileRecordAdapter(Context context, List<String> fileNames) {
        this.context = context;
        this.fileNames = fileNames;
    }

    public void setFileNames(List<String> newFileNames) {
        // The new list is stored by reference, so later changes to it outside the adapter are seen
        // without another setFileNames call.
        this.fileNames = newFileNames;
        notifyDataSetChanged(); // 通知适配器数据已更新
    }

    @Override
    public int getItemCount() {
        return fileNames == null ? 0 : fileNames.size();
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root gives the row no layout parameters from the RecyclerView
        // parent.
        inflatedView = View.inflate(context, R.layout.adapter_fileecord, null);
        holder = new FileViewHolder(inflatedView);
        return holder;
    }



    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {

    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView fileView;
        public TextView dateView;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name_word);
            fileView = itemView.findViewById(R.id.tv_word_file);
            dateView = itemView.findViewById(R.id.tv_date_word);
        }
    }

}
