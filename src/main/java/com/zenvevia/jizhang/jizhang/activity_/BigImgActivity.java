/*
 * Shows one image, whose URL comes from the "img_url" extra, in a zoomable view loaded through
 * Glide. A long press opens a bubble menu with a single download item. That item writes the loaded
 * bitmap as a PNG to the root of external storage. The bitmap field is set only when Glide
 * delivers the image, so saving before then shows a could-not-get-image toast instead.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.MyApplication;
import com.zenvevia.jizhang.jizhang.utils_.BubblePopupView;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.ZoomImageView;

import app.pdf.BaseActivity;
import app.util.DialogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BigImgActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener{
    public ZoomImageView imageView;
    public String logTag = "dbg_BigImgActivity";
    public Bitmap bitmap;
    public InterceptTouchConstrainLayout container;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_img);
        // The application's tags are only logged; a null list is treated as empty.
        MyApplication application =  (MyApplication)getApplicationContext();
        List<String> tags = application.getTags();
        if(tags == null){
            tags = new ArrayList<>();
        }
        for(int i=0;i<tags.size();i++){
            Log.d(logTag,"获取图片:"+tags.get(i));
        }
        String tag = getIntent().getStringExtra("img_url");
        imageView =  findViewById(R.id.pop_img_view);

        // Loads as a Bitmap so the decoded image can be kept in the field for saving.
        Glide.with(this).asBitmap()
        .load(tag).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                bitmap = resource;
                imageView.setImageBitmap(bitmap);
            }
        });
        imageView.setActivity(this);
        imageView.setOnLongClickListener(this);
        container = findViewById(R.id.big_img_container);
        container.setActivity(this);
    }

    @Override
    public boolean onLongClick(View view) {
        showPopup(view);
        // Returning false leaves the long press unconsumed.
        return false;
    }
    // Shows a one-item bubble menu that saves the loaded image
    private void showPopup(View view){
        BubblePopupView  bubblePopupView = new BubblePopupView(view.getContext());
        bubblePopupView.setOutsideDismiss(true);
        bubblePopupView.setItemWidth(80);
        List<String> itemsTxt = new ArrayList<>();
        itemsTxt.add("下载");
        // Horizontal midpoint in parent coordinates; for example, left 0 and right 1080 give 540.
        int xn = (view.getLeft()+view.getRight())/2;
        int[] location = new int[2] ;
        view.getLocationOnScreen(location);
        int x = location[0];

        // For example, a screen top of 200 and a height of 1600 give (200 + 1600) / 2 = 900.
        int yn = (location[1] + view.getHeight()) / 2;
        bubblePopupView.showBubble(view, 0, xn, yn, itemsTxt, new BubblePopupView.OnBubbleItemClickListener() {
            @Override
            public void onItemClick(View v, int position, int tag) {
                // The menu has one item, so any click saves without checking position.
                saveBitmap(bitmap);
            }

            @Override
            public boolean onShowPopup(View v, View parent, int tag) {
                return true;
            }
        });
    }

    public void saveBitmap(Bitmap bitmap){
        if(bitmap == null){
            DialogUtils.showShortToast(this,"无法获取图片");
            return;
        }
        String filePath = Environment.getExternalStorageDirectory().toString();
        // Naming the file by current milliseconds gives each save a new name; the exists check
        // deletes a same-named file first.
        File file = new File(filePath, System.currentTimeMillis()+".png");
        if(file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // The success toast shows only after the stream closes without error; on an exception,
            // only a stack trace is printed.
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onClick(View view) {
    }
}
