/*
 * Holds one item's name, image id, click count and position. setPosition, setImg_id and
 * setItem_name return this, so calls can be chained as new
 * DrawerLeft().setItem_name(n).setImg_id(i).setPosition(p); setClick_times returns void, so it
 * cannot be followed by further chained calls.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class DrawerLeft {
    public String item_name;
    public int img_id;
    public int click_times;
    public int position;

    public int getPosition() {
        return position;
    }

    public DrawerLeft setPosition(int position) {
        this.position = position;
        return this;
    }

    public int getClick_times() {
        return click_times;
    }

    public void setClick_times(int click_times) {
        this.click_times = click_times;
    }

    public int getImg_id() {
        return img_id;
    }

    public DrawerLeft setImg_id(int img_id) {
        this.img_id = img_id;
        return this;
    }

    public String getItem_name() {
        return item_name;
    }

    public DrawerLeft setItem_name(String item_name) {
        this.item_name = item_name;
        return this;
    }
}
