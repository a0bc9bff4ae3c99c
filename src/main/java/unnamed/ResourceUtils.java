package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.List;

/**
 * 资源相关工具类
 */
public final class ResourceUtils {

    public static final int BUFFER_SIZE = 1024 * 8;

    /**
     * Always throws. Use the static methods.
     */
    public ResourceUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 复制assets里的文件到目标路径
     *
     * @param assetsFilePath assets下的文件路径
     * @param destFilePath   目标文件路径
     * @return 成功返回true，失败返回false
     */
    public static boolean copyAssets(String assetsFilePath, String destFilePath) {
        // Starts true and is ANDed, so one failed entry makes the result false while the remaining
        // entries are still copied.
        boolean res = true;
        try {
            // A non-empty listing is treated as a directory and recursed. A plain file lists as
            // empty and is opened. An empty directory also lands there, where open fails.
            String[] assets = Utils.getApp().getAssets().list(assetsFilePath);
            if (assets != null && assets.length > 0) {
                for (String asset : assets) {
                    // Joining both paths with "/" mirrors the asset tree under destFilePath.
                    res &= copyAssets(assetsFilePath + "/" + asset, destFilePath + "/" + asset);
                }
            } else {
                res &= FileIOUtils.writeFileFromIS(destFilePath, Utils.getApp().getAssets().open(assetsFilePath));
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return res;
    }

    /**
     * 复制raw文件到目标路径
     *
     * @param resId        raw下的文件id
     * @param destFilePath 目标文件路径
     * @return 成功返回true，失败返回false
     */
    public static boolean copyRawResource(@RawRes int resId, String destFilePath) {
        // No catch here. An unknown resId throws Resources.NotFoundException.
        return FileIOUtils.writeFileFromIS(destFilePath, Utils.getApp().getResources().openRawResource(resId));
    }

    /**
     * 通过文件名获取anim资源ID
     *
     * @param name anim中的文件名
     * @return anim中文件ID
     */
    public static int getAnimId(String name) {
        // Lookup is by resource name in this app's package. Like every get*Id here, it returns 0
        // when the name is not found, so check for 0 before use.
        return Utils.getApp().getResources()
                .getIdentifier(name, "anim", Utils.getApp().getPackageName());
    }

    /**
     * 通过文件名获取color资源ID
     *
     * @param name color文件夹下的文件名
     * @return color文件夹下的文件ID
     */
    public static int getColorId(String name) {
        return Utils.getApp().getResources()
                .getIdentifier(name, "color", Utils.getApp().getPackageName());
    }

    /**
     * 通过文件名获取dimen资源ID
     *
     * @param name dimen文件夹下的文件名
     * @return dimen文件夹下的文件ID
     */
    public static int getDimenId(String name) {
        return Utils.getApp().getResources()
                .getIdentifier(name, "dimen", Utils.getApp().getPackageName());
    }

    /**
     * 获得Drawable
     *
     * @param resId The resource identifier of the desired drawable.
     * @return Drawable
     */
    public static Drawable getDrawable(@DrawableRes final int resId) {
        // An invalid resId throws Resources.NotFoundException.
        return ContextCompat.getDrawable(Utils.getApp(), resId);
    }

    /**
     * 通过文件名获取drawable资源ID
     *
     * @param name drawable文件夹下的文件名
     * @return drawable文件夹下的文件ID
     */
    public static int getDrawableId(String name) {
        return Utils.getApp().getResources()
                .getIdentifier(name, "drawable", Utils.getApp().getPackageName());
    }

    /**
     * 通过名称获取id资源ID
     *
     * @param name id名称
     * @return id资源ID
     */
    public static int getViewId(String name) {
        return Utils.getApp().getResources()
                .getIdentifier(name, "id", Utils.getApp().getPackageName());
    }

    /**
     * 通过文件名获取layout资源ID
     *
     * @param name layout文件夹下的文件名
     * @return layout文件夹下的文件ID
     */
    public static int getLayoutId(String name) {
        return Utils.getApp().getResources()
                .getIdentifier(name, "layout", Utils.getApp().getPackageName());
    }

    /**
     * 通过文件名获取menu
     *
     * @param name menu文件夹下的文件名
     * @return menu文件夹下的文件ID
     */
    public static int getMenuId(String name) {
        return Utils.getApp().getResources()
                .getIdentifier(name, "menu", Utils.getApp().getPackageName());
    }

    /**
     * 通过文件名获取mipmap
     *
     * @param name mipmap文件夹下的文件名
     * @return mipmap文件夹下的文件ID
     */
    public static int getMipmapId(String name) {
        return Utils.getApp().getResources()
                .getIdentifier(name, "mipmap", Utils.getApp().getPackageName());
    }

    /**
     * 通过文件名获取string
     *
     * @param name string文件夹下的文件名
     * @return string文件夹下的文件ID
     */
    public static int getStringId(String name) {
        return Utils.getApp().getResources()
                .getIdentifier(name, "string", Utils.getApp().getPackageName());
    }

    /**
     * 通过文件名获取style
     *
     * @param name style文件夹下的文件名
     * @return style文件夹下的文件ID
     */
    public static int getStyleId(String name) {
        return Utils.getApp().getResources()
                .getIdentifier(name, "style", Utils.getApp().getPackageName());
    }

    /**
     * 读取assets下文件内容
     *
     * @param filePath 文件路径
     * @return 元素为每行数据的链表
     */
    public static List<String> readAssetLines(String filePath) {
        return readAssetLines(filePath, "");
    }

    /**
     * 读取assets下文件内容
     *
     * @param filePath    文件路径
     * @param charsetName 编码格式
     * @return 元素为每行数据的链表
     */
    public static List<String> readAssetLines(String filePath, String charsetName) {
        try {
            InputStream is = Utils.getApp().getResources()
                    .getAssets().open(filePath);
            return ConvertUtils.inputStream2Lines(is, charsetName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A missing or unreadable asset gives an empty list, never null.
        return Collections.emptyList();
    }

    /**
     * 读取assets下文件内容
     *
     * @param filePath 文件路径
     * @return 文件内容
     */
    public static String readAssetText(String filePath) {
        return readAssetText(filePath, null);
    }

    /**
     * 读取assets下文件内容
     *
     * @param filePath    文件路径
     * @param charsetName 编码格式
     * @return 文件内容
     */
    public static String readAssetText(String filePath, String charsetName) {
        try {
            InputStream is = Utils.getApp().getAssets()
                    .open(filePath);
            byte[] bytes = ConvertUtils.inputStream2Bytes(is);
            // This method never returns null. A read failure, null bytes or an unsupported charset
            // all give "".
            if (bytes == null) return "";
            // When StringUtils.isSpace holds for charsetName, the platform default charset decodes the bytes.
            if (StringUtils.isSpace(charsetName)) {
                return new String(bytes);
            } else {
                try {
                    // An unsupported charset name gives "" rather than falling back to the
                    // default.
                    return new String(bytes, charsetName);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return "";
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 读取raw下文件内容
     *
     * @param resId raw下文件id
     * @return 元素为每行数据的链表
     */
    public static List<String> readRawLines(final @RawRes int resId) {
        return readRawLines(resId, "");
    }

    /**
     * 读取raw下文件内容
     *
     * @param resId       raw下文件id
     * @param charsetName 编码格式
     * @return 元素为每行数据的链表
     */
    public static List<String> readRawLines(final @RawRes int resId, String charsetName) {
        // Unlike the asset variant, nothing is caught, so an unknown resId throws.
        return ConvertUtils.inputStream2Lines(Utils.getApp().getResources()
                .openRawResource(resId), charsetName);
    }

    /**
     * 读取raw下文件内容
     *
     * @param resId raw下文件id
     * @return 文件内容
     */
    public static String readRawText(final @RawRes int resId) {
        return readRawText(resId, null);
    }

    /**
     * 读取raw下文件内容
     *
     * @param resId       raw下文件id
     * @param charsetName 编码格式
     * @return 文件内容
     */
    public static String readRawText(final @RawRes int resId, String charsetName) {
        InputStream is = Utils.getApp().getResources()
                .openRawResource(resId);
        byte[] bytes = ConvertUtils.inputStream2Bytes(is);
        // Unlike readAssetText, this returns null when bytes are null, and "" only for an
        // unsupported charset.
        if (bytes == null) return null;
        if (StringUtils.isSpace(charsetName)) {
            return new String(bytes);
        } else {
            try {
                return new String(bytes, charsetName);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        }
    }
}
