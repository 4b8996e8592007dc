/*
 * Shows a swipeable pager of images built from the string list held by MyApplication, with one dot
 * indicator per entry. onCreate reads an optional starting position and a delete flag from the
 * launching intent and builds the ImagePreviewPagerAdapter. When the list is non-empty, it creates
 * the dots and keeps them in step with the selected page. Clicking an item ends the activity with
 * result code 700 and the clicked position. A popup menu item calls saveBitmap, which writes
 * currentBitmap as a PNG into the external storage root.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.MyApplication;
import com.zenvevia.jizhang.jizhang.utils_.BubblePopupView;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.InterceptViewPager;

import app.pdf.BaseActivity;

import app.main.common.base.adapter.ImagePreviewPagerAdapter;
import app.util.DialogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BigImgListActivity extends BaseActivity {


    public InterceptTouchConstrainLayout container;
    public InterceptViewPager viewPager;

    public LinearLayout indexLayout;// 指示器布局
    /**
     * Holds the params of the last dot created in addIndicators; onCreate reuses this single
     * object for every unselected dot when a start position is given.
     */
    public LinearLayout.LayoutParams params;
    public List<ImageView> indicatorViews = new ArrayList<>();// 存小圆点集合
    /**
     * Bitmap written by the download menu's item; saveBitmap shows a toast instead when it is
     * null.
     */
    public Bitmap currentBitmap;
    public String tag = "jyl_BigImgActivity";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_img_list);

        // -1 is the default when no position extra is given; it means the pager keeps its first
        // page and the first dot stays highlighted.
        int position = getIntent().getIntExtra("position", -1);
        boolean del = getIntent().getBooleanExtra("delete", false);
        List<String> tags = ((MyApplication)getApplicationContext()).getTags();
        // A null list is replaced by an empty one so the adapter gets a list and the size check
        // below skips indicator setup.
        if (tags==null){
            tags=new ArrayList<>();
            Log.d(tag, "没有图片");
        }else {
            for (int i = 0; i < tags.size(); i++) {
                Log.d(tag, "获取图片:"+tags.get(i));
            }
        }

        container = findViewById(R.id.big_img_container);
        container.setActivity(this);
        // 图片viewpager
        viewPager = findViewById(R.id.pop_imglist_vp);
        ImagePreviewPagerAdapter imagePagerAdapter=new ImagePreviewPagerAdapter(tags,this);
        if (del)
            imagePagerAdapter.setDeletable(true);
        imagePagerAdapter.setOnItemClickListener(new ImagePreviewPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // This position is the clicked item, not the start position read above; the caller
                // receives it under the same extra key with result code 700.
                Intent intent = new Intent();
                intent.putExtra("position", position);
                setResult(700, intent);
                finish();
            }
        });
        viewPager.setAdapter(imagePagerAdapter);
        viewPager.setConstrainLayout(container, this);
        if (position > -1)
            viewPager.setCurrentItem(position);
        // Indicators are only built when there is at least one entry, so indexLayout stays null
        // for an empty list.
        if (tags.size() > 0) {
            // 创建指示器list
            indexLayout = findViewById(R.id.ll_index);
            addIndicators(tags.size());
            // 页面切换时更新指示器
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    for (int i = 0; i < indicatorViews.size(); i++) {
                        ImageView imageView = indicatorViews.get(i);
                        // The modulo maps the page index onto a dot: with 5 dots, page 7
                        // highlights dot 7 % 5 = 2, the third.
                        if (i == position % indicatorViews.size()) {
                            imageView.setBackgroundResource(R.drawable.bg_white_y);
                        } else {
                            imageView.setBackgroundResource(R.drawable.bg_666_y);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // 初始化小圆点
            if (position > -1) {
                // Re-applies the selected dot for the start position, because setCurrentItem ran
                // before the page listener was attached and addIndicators had highlighted dot 0.
                // Sizes and margins here are in pixels.
                for (int i = 0; i < indicatorViews.size(); i++) {
                    ImageView imageView = indicatorViews.get(i);
                    if (i == position % indicatorViews.size()) {
                        imageView.setBackgroundResource(R.drawable.bg_white_y);
                        LinearLayout.LayoutParams selectedParams = new LinearLayout.LayoutParams(10, 10);
                        selectedParams.setMargins(15, 0, 15, 0);
                        imageView.setLayoutParams(selectedParams);
                    } else {
                        imageView.setBackgroundResource(R.drawable.bg_666_y);
                        params.setMargins(15, 0, 15, 0);
                        imageView.setLayoutParams(params);
                    }
                }
            }

        }
    }

    /**
     * 添加小圆点
     *
     * @param index
     */
    private void addIndicators(int index) {
        // Creates one dot per entry, 10 by 10 pixels with 15-pixel side margins, with dot 0 marked
        // as selected. Each dot gets a fresh params object, and the field keeps the last one.
        for (int i = 0; i < index; i++) {
            ImageView imageView = new ImageView(this);
            if (i == 0) {// 第一个为选中状态
                imageView.setBackgroundResource(R.drawable.bg_white_y);
            } else {
                imageView.setBackgroundResource(R.drawable.bg_666_y);
            }
            params = new LinearLayout.LayoutParams(10, 10);
            params.setMargins(15, 0, 15, 0);
            indexLayout.addView(imageView, params);
            indicatorViews.add(imageView);// 放到集合中方便切换选中状态
        }

    }

    private void showDownloadMenu(final View v) {
        BubblePopupView bubblePopupView = new BubblePopupView(v.getContext());
        bubblePopupView.setBackgroundDim(true);
        bubblePopupView.setItemWidth(80.0F);
        List<String> list = new ArrayList<>();
        list.add("下载");
        // middleX uses getLeft and getRight, which are relative to the parent, while the vertical
        // anchor uses the on-screen top: with top 400 and height 200 it is (400 + 200) / 2 = 300.
        int middleX = (v.getLeft() + v.getRight()) / 2;
        int location[] = new int[2];
        v.getLocationOnScreen(location);
        int x = location[0];
        bubblePopupView.showBubble(v, 0, middleX, (location[1] + v.getHeight()) / 2, list,
                new BubblePopupView.OnBubbleItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position, int index) {
                        saveBitmap(currentBitmap);
                    }

                    @Override
                    public boolean onShowPopup(View view, View bubble, int position) {
                        return true;
                    }
                });
    }

    public void saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            DialogUtils.showShortToast(this, "无法获取图片");
            return;
        }
        String path = Environment.getExternalStorageDirectory()
                .toString();
        // The name comes from the current time in milliseconds, so the exists check only matters
        // when two saves land in the same millisecond; in that case the older file is replaced.
        File file = new File(path, System.currentTimeMillis() + ".png");
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // The quality value of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
