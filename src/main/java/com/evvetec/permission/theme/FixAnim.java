/*
 * Holds the Lottie file names, image asset folders and background colour used by the permission
 * screens, all read from the current theme. getInstance hands out one shared object, obtain fills
 * every field from the FixAnimConfig attributes, and the getters return whatever obtain or the two
 * guide setters last stored. Until obtain runs, every string is null and the colour is 0.
 */
package com.evvetec.permission.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.evvetec.permission.R;

public class FixAnim {

    public static FixAnim sInstance;

    /**
     * The access group holds three animations, a main one, a completion one and a progress one,
     * and each has a file name and an image folder.
     */
    public String mAccessFileName;
    public String mAccessImageAssetsFolder;
    public String mAccessCompleteFileName;
    public String mAccessCompleteImageAssetsFolder;
    public String mAccessProgressFileName;
    public String mAccessProgressImageAssetsFolder;

    /**
     * The plain guide pair and the Hw guide pair come from separate attributes and can differ.
     */
    public String mGuideFileName;
    public String mGuideImageAssetsFolder;
    public String mGuideHwFileName;
    public String mGuideHwImageAssetsFolder;

    public String mNotificationFileName;
    public String mNotificationImageAssetsFolder;

    public String mAutoStartFileName;
    public String mAutoStartImageAssetsFolder;

    /**
     * Read as an int with a fallback, unlike the string fields, which have none.
     */
    public int mLottieBackgroundColor;

    public static FixAnim getInstance() {
        if (sInstance == null) {
            sInstance = new FixAnim();
        }
        return sInstance;
    }

    public String getAccessCompleteFileName() {
        return mAccessCompleteFileName;
    }

    public String getAccessCompleteImageAssetsFolder() {
        return mAccessCompleteImageAssetsFolder;
    }

    public String getAccessFileName() {
        return mAccessFileName;
    }

    public String getAccessImageAssetsFolder() {
        return mAccessImageAssetsFolder;
    }

    public String getAccessProgressFileName() {
        return mAccessProgressFileName;
    }

    public String getAccessProgressImageAssetsFolder() {
        return mAccessProgressImageAssetsFolder;
    }

    public String getAutoStartFileName() {
        return mAutoStartFileName;
    }

    public String getAutoStartImageAssetsFolder() {
        return mAutoStartImageAssetsFolder;
    }

    public String getGuideFileName() {
        return mGuideFileName;
    }

    public String getGuideHwFileName() {
        return mGuideHwFileName;
    }

    public String getGuideHwImageAssetsFolder() {
        return mGuideHwImageAssetsFolder;
    }

    public String getGuideImageAssetsFolder() {
        return mGuideImageAssetsFolder;
    }

    public int getLottieBackgroundColor() {
        return mLottieBackgroundColor;
    }

    public String getNotificationFileName() {
        return mNotificationFileName;
    }

    public String getNotificationImageAssetsFolder() {
        return mNotificationImageAssetsFolder;
    }

    public void obtain(@NonNull Context context) {
        // Attributes come from the theme's fix_anim_style when it is set, and 0 means no default
        // style resource is used.
        TypedArray a = context.obtainStyledAttributes(null, R.styleable.FixAnimConfig, R.attr.fix_anim_style, 0);
        // A string attribute that is not set comes back as null, so any getter may still return
        // null after obtain.
        mAccessFileName = a.getString(R.styleable.FixAnimConfig_fix_access_lottie_fileName);
        mAccessImageAssetsFolder = a.getString(R.styleable.FixAnimConfig_fix_access_lottie_imageAssetsFolder);
        mAccessCompleteFileName = a.getString(R.styleable.FixAnimConfig_fix_access_complete_fileName);
        mAccessCompleteImageAssetsFolder = a.getString(R.styleable.FixAnimConfig_fix_access_complete_lottie_imageAssetsFolder);
        mAccessProgressFileName = a.getString(R.styleable.FixAnimConfig_fix_access_progress_lottie_fileName);
        mAccessProgressImageAssetsFolder = a.getString(R.styleable.FixAnimConfig_fix_access_progress_lottie_imageAssetsFolder);

        mGuideFileName = a.getString(R.styleable.FixAnimConfig_fix_guide_lottie_fileName);
        mGuideImageAssetsFolder = a.getString(R.styleable.FixAnimConfig_fix_guide_lottie_imageAssetsFolder);
        mGuideHwFileName = a.getString(R.styleable.FixAnimConfig_fix_guide_hw_lottie_fileName);
        mGuideHwImageAssetsFolder = a.getString(R.styleable.FixAnimConfig_fix_guide_hw_lottie_imageAssetsFolder);

        mNotificationFileName = a.getString(R.styleable.FixAnimConfig_fix_notification_lottie_fileName);
        mNotificationImageAssetsFolder = a.getString(R.styleable.FixAnimConfig_fix_notification_lottie_imageAssetsFolder);

        mAutoStartFileName = a.getString(R.styleable.FixAnimConfig_fix_auto_start_lottie_fileName);
        mAutoStartImageAssetsFolder = a.getString(R.styleable.FixAnimConfig_fix_auto_start_lottie_imageAssetsFolder);

        // The fallback colour applies only when the attribute is absent.
        mLottieBackgroundColor = a.getInt(R.styleable.FixAnimConfig_fix_lottie_background_color, Color.parseColor("#0f7fe7"));
        // This releases the TypedArray, so it must not be read after this line.
        a.recycle();
    }

    /**
     * obtain overwrites this value, so the setter must run after obtain for it to last, and only
     * the guide pair has setters.
     */
    public void setGuideFileName(String mGuideFileName) {
        this.mGuideFileName = mGuideFileName;
    }

    public void setGuideImageAssetsFolder(String mGuideImageAssetsFolder) {
        this.mGuideImageAssetsFolder = mGuideImageAssetsFolder;
    }
}
