/*
 * Stores the logged-in person's profile and current organization as one JSON string in the
 * person_info preference file. getInstance parses that string on every call and returns a new
 * object, so a caller must change fields and then call savePersonInfo, as setOrg and setCompany
 * do, for changes to persist. It also builds circular avatars with the name drawn in white text
 * and derives the Authorization value from token. clearPersonalInfo removes both the stored user
 * and the stored organization list.
 */
package com.selmeria.common.entity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.selmeria.base.BaseApplication;
import com.selmeria.common.R;
import com.selmeria.common.retrofit.client.converter.GsonUtil;
import com.selmeria.common.utils.BitmapHelper;
import com.selmeria.helper.PreferHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public class User {
    private static final String TAG = "User";
    /**
     * String fields default to empty text, so a new User can be read without null checks;
     * homeAddress and the sk fields have no default and start null.
     */
    public String id = "";
    public String userName = "";
    public String telephone = "";
    public String userNameSpell = "";
    public String address = "";
    public String city = "";
    public String idcardBack = "";
    public String nickName = "";
    public String portraitUrl = "";
    public String sex = "";
    public String phoneId = "";
    public String deviceId = "";
    public String token = "";
    public String province = "";
    public String idcard = "";
    public String codeName = "";
    public String region = "";
    public String idcardFace = "";
    public String email = "";
    public String qq = "";
    public String wechat = "";
    public String wyToken = "";
    public String groupId = "";
    public String orgId = "";
    public String orgName = "";
    public String number = "";
    public String post = "";
    public String departmentId = "";
    public String departmentName = "";
    public boolean isMng = false;
    /**
     * 所属哪个组织的
     */
    public int orgType;


    public String homeAddress;

    public double homeAddressLat;

    public double homeAddressLon;

    public String authorization = "";
    public String skUserId;
    public String skPassword;
    public String skAccessToken;

    public static final String PREFER_FILE = "person_info";
    public static final String KEY_PERSON_INFO = "key_person_info";


    /**
     * An empty stored value parses to null and is replaced by a blank User, on which hasLogin is
     * false.
     */
    public static User getInstance() {
        String perJson = (String) PreferHelper.getInfo(BaseApplication.getInstance(), PREFER_FILE, KEY_PERSON_INFO, "");
        final User user = GsonUtil.buildGson().fromJson(perJson, User.class);
        return user == null ? new User() : user;
    }


    public static void savePersonInfo(String userJson) {
        if (userJson == null) {
            return;
        }
        PreferHelper.saveInfo(BaseApplication.getInstance(), PREFER_FILE, KEY_PERSON_INFO, userJson);
    }

    /**
     * Serialises with a default Gson, not GsonUtil.buildGson, and stores the result through the
     * string overload.
     */
    public static void savePersonInfo(User user) {
        savePersonInfo(new Gson().toJson(user));
    }

    /**
     * 判断是否有所属组织
     */
    public static boolean hasOrg() {
        return getInstance().orgType == Organization.TYPE_GROUP;
    }


    public static Drawable genAvatar(String name) {
        return BitmapHelper.genCircleDrawable(name, BaseApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.default_avatar_size));
    }

    /**
     * Renders the circle from genCircleDrawable into a bitmap, then draws the name centred on it
     * in 20sp white antialiased text.
     */
    public static Bitmap genAvatar(String url, String name) {

        Drawable drawable = BitmapHelper.genCircleDrawable(url, BaseApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.default_avatar_size));

        Bitmap bitmap = drawableToBitmap(drawable);

        Canvas canvas = new Canvas(bitmap);
        Context mContext = BaseApplication.getInstance();
        // 20sp is converted to pixels with the app's display metrics, or the system's when the
        // application instance is null.
        float
                textSize =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                        mContext == null ? Resources.getSystem().getDisplayMetrics() : mContext.getResources().getDisplayMetrics());
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(ContextCompat.getColor(mContext, android.R.color.white));
        mPaint.setTextSize(textSize);
        Paint.FontMetricsInt fontMetricsInt = mPaint.getFontMetricsInt();
        // Horizontal centre: a 120 px wide bitmap and 40 px wide text give 120/2 - 40/2 = 40; the
        // bitmap half uses integer division.
        float baseX = bitmap.getWidth() / 2 - mPaint.measureText(name) / 2;
        // Baseline that centres the glyph box vertically: height 100, descent 5, top -19 and
        // bottom 5 give 50 - 5 + 24/2 = 57, truncated to int.
        float
                baseY =
                (int) (bitmap.getHeight() / 2 - fontMetricsInt.descent + (fontMetricsInt.bottom - fontMetricsInt.top) / 2);
        // 文字绘制在图片中间
        canvas.drawText(name, baseX, baseY, mPaint);
        return bitmap;
    }

    public static Drawable genAvatarDrawable(String url, String name) {
        Drawable drawable =
                new BitmapDrawable(BaseApplication.getInstance().getResources(), User.genAvatar(url, name));
        return drawable;
    }


    /**
     * Uses the drawable's intrinsic size, which must be positive because Bitmap.createBitmap
     * throws IllegalArgumentException for a width or height of 0 or less. Non-opaque drawables get
     * ARGB_8888 to keep transparency, opaque ones the smaller RGB_565.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        //取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        //取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        System.out.println("Drawable转Bitmap");
        //建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        //建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // A drawable's bounds start empty, so without this it would draw nothing onto the bitmap.
        drawable.setBounds(0, 0, w, h);
        //把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns the last two characters, so Alexander gives er; names of two characters or fewer,
     * and null or empty input, come back unchanged. Length counts UTF-16 units.
     */
    public static String getDescName(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        String descName = name;
        if (descName.length() > 2) {
            descName = descName.substring(descName.length() - 2);
        }
        return descName;
    }

    /**
     * Sends the raw token, not getAuthorization's trimmed value, under the Authorization key.
     */
    public Map getHeaders() {
        Map params = new LinkedHashMap<String, String>();
        params.put("Authorization", token);
        return params;
    }


    /**
     * A non-empty authorization is returned as is. Otherwise a token like abc@xyz is cut before
     * its first @ and the result, abc, is cached in this object only; a token without @ is
     * returned directly and not cached.
     */
    public String getAuthorization() {
        if (TextUtils.isEmpty(authorization)) {
            if (TextUtils.isEmpty(token)) {
                return "";
            } else if (token.contains("@")) {
                authorization = token.substring(0, token.indexOf("@"));
            } else {
                return token;
            }
        }
        Log.i(TAG, "authorization resolved");
        return authorization;
    }

    /**
     * 从服务器推回来的orgId 有可能为空 ，而其 groupId 有值
     */
    public String getOrgId() {
        // setOrg stores TYPE_GROUP organizations in groupId, so this reads whichever of the two is
        // set, preferring orgId.
        return TextUtils.isEmpty(orgId) ? groupId : orgId;
    }

    public void setOrg(Organization organization) {
        // A null organization or any non-group type fills orgId and clears groupId; a group type
        // fills groupId and clears orgId. Null also sets orgType to -1 and blanks the other copied
        // fields.
        if (organization == null || organization.orgType != Organization.TYPE_GROUP) {
            this.orgId = organization == null ? "" : organization.id;
            this.groupId = "";
        } else {
            this.orgId = "";
            this.groupId = organization.id;
        }
        orgType = organization == null ? -1 : organization.orgType;
        orgName = organization == null ? "" : organization.name;
        post = organization == null ? "" : organization.post;
        number = organization == null ? "" : organization.number;
        departmentId = organization == null ? "" : organization.departmentId;
        departmentName = organization == null ? "" : organization.departmentName;
        isMng = organization == null ? false : organization.isMng;
        // Persists the whole object, so any other unsaved changes on this instance are written
        // too.
        savePersonInfo(this);
    }

    public void setCompany(Company company) {
        orgId = company == null ? "" : company.id;
        // Uses the short name as orgName and leaves groupId and orgType untouched.
        orgName = company == null ? "" : company.shortName;

        savePersonInfo(this);
    }


    /**
     * "0" maps to male, null or empty to unknown, and any other value to female.
     */
    public String getSexLabel(Context context) {
        if (TextUtils.isEmpty(sex)) {
            return context.getString(R.string.unknown);
        } else if ("0".equals(sex)) {
            return context.getString(R.string.male);
        } else {
            return context.getString(R.string.female);
        }
    }

    public boolean hasLogin() {
        return !TextUtils.isEmpty(id);
    }

    public boolean hasCompany() {
        return Organization.hasOrgOrCompany();
    }

    public void clearPersonalInfo() {
        PreferHelper.clearKey(BaseApplication.getInstance(), PREFER_FILE, KEY_PERSON_INFO);
        Organization.clear();
    }
}
