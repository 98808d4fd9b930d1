package com.jl.sdk.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/** The accounts file on the shared storage, so that the player's accounts outlive the game's data. */
public class UserInfo {
    public static final String FILE = "jlsdk/userinfo.txt";

    public void saveUserInfo(String account, String password, String uid, String users) {
        try {
            File file = new File(Environment.getExternalStorageDirectory(), FILE);
            file.getParentFile().mkdirs();
            // Replaces the whole file with users each time.
            FileOutputStream out = new FileOutputStream(file);
            out.write(users.getBytes("UTF-8"));
            out.close();
        } catch (Exception e) {
            // A failure is only printed, so the caller cannot tell that nothing was written.
            e.printStackTrace();
        }
    }
}
