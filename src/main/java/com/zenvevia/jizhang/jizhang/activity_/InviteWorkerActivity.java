package com.zenvevia.jizhang.jizhang.activity_;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mzcfo.mz.R;

import app.pdf.BaseActivity;
import app.util.BitmapUtils;
import app.util.UserPrefs;

/**
 * Invites workers to the company: shows the same invitation QR code as the roster's invite popup
 * (user, enterprise, token and company name in the share link).
 */
public class InviteWorkerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_invite_qrcode);
        String qrcodeUrl = "https://share.ledger.example/share?";
        qrcodeUrl += "userId=" + UserPrefs.getUserId(this);
        qrcodeUrl += "&enterpriseId=" + UserPrefs.getEnterpriseId(this);
        qrcodeUrl += "&token=" + UserPrefs.getToken(this);
        qrcodeUrl += "&company=" + UserPrefs.getCompanyName(this);
        Bitmap qrcodeBitmap = BitmapUtils.createQrCode(qrcodeUrl, 800, 800, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
        ((ImageView) findViewById(R.id.invite_qrcode_img)).setImageBitmap(qrcodeBitmap);
        ((ImageView) findViewById(R.id.share_qrcode)).setImageBitmap(qrcodeBitmap);
        ((TextView) findViewById(R.id.shared_company_name)).setText(UserPrefs.getCompanyName(this));
        findViewById(R.id.invite_qrcode_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
