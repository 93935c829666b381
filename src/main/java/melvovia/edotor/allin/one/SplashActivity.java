/*
 * On creation it requests storage and then camera permission, with itself as the callback target,
 * and registers through GcmRegistrar. It then waits on two buttons that share one click handler,
 * which picks the next screen by view id.
 */
package melvovia.edotor.allin.one;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.kms.photoslideshow.R;

import melvovia.edotor.allin.one.util.PermissionHelper;

/**
 * The launcher: asks for the permissions, registers the install once, and opens the main menu or
 * the saved files.
 */
public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        PermissionHelper.requestStoragePermission(this, this);
        PermissionHelper.requestCameraPermission(this, this);
        GcmRegistrar.register(this, "GcmRegistration", getString(R.string.app_name));

        findViewById(R.id.btnStart).setOnClickListener(this);
        findViewById(R.id.btnMyFiles).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnStart) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, MyFileActivity.class));
        }
    }
}
