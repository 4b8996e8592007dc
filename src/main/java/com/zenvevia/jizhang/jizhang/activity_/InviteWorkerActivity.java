/*
 * Builds an invitation link from the logged-in user's id, enterprise id and company name, renders
 * it as an 800x800 QR code into two image views, and lets the user save the card view to the
 * gallery or share it through a chooser. Both buttons share one listener, which first requests the
 * storage permissions and then branches on the id of the clicked view.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.permissions.RxPermissions;
import com.mzcfo.mz.R;

import java.util.Calendar;

import app.pdf.BaseActivity;
import app.salary.RosterFragment;
import app.util.BitmapUtils;
import app.util.PopWindowUtils;
import app.util.UserPrefs;

/**
 * Invites workers to the company: shows the same invitation QR code as the roster's invite popup
 * (user, enterprise and company name in the share link), and saves or shares its card as
 * the popup does.
 */
public class InviteWorkerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_invite_qrcode);
        // The query carries userId, enterpriseId and company in that order, each value as read
        // from UserPrefs.
        String qrcodeUrl = "https://share.ledger.example/share?";
        qrcodeUrl += "userId=" + UserPrefs.getUserId(this);
        qrcodeUrl += "&enterpriseId=" + UserPrefs.getEnterpriseId(this);
        qrcodeUrl += "&company=" + UserPrefs.getCompanyName(this);
        // One bitmap serves both the on-screen code and the copy inside the card that is captured
        // for saving or sharing.
        Bitmap qrcodeBitmap = BitmapUtils.createQrCode(qrcodeUrl, 800, 800, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
        ((ImageView) findViewById(R.id.invite_qrcode_img)).setImageBitmap(qrcodeBitmap);
        ((ImageView) findViewById(R.id.share_qrcode)).setImageBitmap(qrcodeBitmap);
        ((TextView) findViewById(R.id.shared_company_name)).setText(UserPrefs.getCompanyName(this));
        ((TextView) findViewById(R.id.invite_qrcode_company_name)).setText(UserPrefs.getCompanyName(this));
        // The card is rendered at click time, so saving and sharing use what qrcode_blue shows at
        // that moment.
        View card = findViewById(R.id.qrcode_blue);
        View.OnClickListener saveOrShare = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bitmap is captured only after the permissions are granted, inside the
                // subscription; a refusal only shows a toast.
                new RxPermissions(InviteWorkerActivity.this).request(RosterFragment.STORAGE_PERMISSIONS).subscribe(granted -> {
                    if (!granted) {
                        PopWindowUtils.showShortToast(InviteWorkerActivity.this, "未开启相机权限或存储权限，请到设置页面开启");
                        return;
                    }
                    Bitmap picture = BitmapUtils.getViewBitmap(card);
                    // Any other view, here invite_qrcode_shared, takes the share branch.
                    if (v.getId() == R.id.invite_qrcode_save) {
                        boolean saved = app.graphics.util.BitmapUtils.INSTANCE.saveToGallery(InviteWorkerActivity.this, picture, true) != null;
                        PopWindowUtils.showShortToast(InviteWorkerActivity.this, saved ? "已保存到相册" : "保存失败");
                    } else {
                        // The picture is first inserted into MediaStore, and the content URI it
                        // returns is what the send intent streams; the image title carries the
                        // current time.
                        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM,
                                Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), picture, "IMG" + Calendar.getInstance().getTime(), null)));
                        startActivity(Intent.createChooser(intent, "员工邀请"));
                    }
                });
            }
        };
        findViewById(R.id.invite_qrcode_save).setOnClickListener(saveOrShare);
        findViewById(R.id.invite_qrcode_shared).setOnClickListener(saveOrShare);
        findViewById(R.id.invite_qrcode_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
