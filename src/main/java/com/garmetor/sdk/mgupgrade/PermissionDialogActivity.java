/*
 * Asks for permission to write to external storage when it is not yet held, reports the outcome as
 * a broadcast, then closes itself. onCreate either reports success at once or issues a request.
 * The platform then calls onRequestPermissionsResult, which reports true or false and shows a
 * toast on denial. Every path that reaches sendPermissionResult also finishes the activity, so it
 * lives only for one request.
 */
package com.garmetor.sdk.mgupgrade;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionDialogActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The request code 291 must match the case in onRequestPermissionsResult;
                // otherwise the result falls to default and no broadcast is sent.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 291);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 291);
            }
        } else {
            // Already granted, so no prompt is shown and success is reported straight away.
            sendPermissionResult(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 291:
                // An empty grantResults array counts as a denial here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    sendPermissionResult(true);
                } else {
                    Toast.makeText(this, getString(R.string.versionchecksdk_write_permission_deny), Toast.LENGTH_LONG).show();
                    sendPermissionResult(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receivers must register for this exact action string and read the boolean "result" extra;
     * the activity finishes right after sending.
     */
    private void sendPermissionResult(boolean result) {
        Intent i = new Intent();
        i.setAction("com.allenliu.versionchecklib.filepermisssion.action");
        i.putExtra("result", result);
        sendBroadcast(i);
        finish();
    }
}
