/*
 * Static helpers for snapshot images: encoding a 250-pixel QR code around a logo bitmap and saving
 * it, drawing a view into a new bitmap, writing a bitmap as PNG into a folder, and reading an
 * image file's size without decoding its pixels.
 */
package com.ixlelor.licai.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.ixlelor.licai.R;
import com.ixlelor.licai.constants.CacheKeys;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SnapImageUtil {

    /**
     * 生成二维码图片
     *
     * @param text     二维码内容
     * @param fileName 保存的文件名
     * @return 生成的二维码
     */
    public static Bitmap createQrCodeBitmap(Context context, String text, String fileName) {
        Bitmap bitmap = null;
        // The stored icon file, requested at 20 by 20, is preferred as the logo; when it cannot be
        // decoded, the bundled drawable is used instead. Both branches use the same size and color
        // and save the result under CacheKeys.sdcardDir. Null is returned only when encoding gives
        // no bitmap.
        Bitmap header_resource = CommonUtils.decodeSampledBitmap(CacheKeys.wechatIconPath, 20, 20);
        if (header_resource != null) {
            int qrCodeSize = 250;
            int colorId = context.getResources().getColor(R.color.zhanghu_tiaozhuan_txt);
            bitmap = QRCodeEncoder.syncEncodeQRCode(text, qrCodeSize, colorId, header_resource);
            if (bitmap != null) {
                /*保存二维码图片到 CacheKeys.sdcardDir 文件夹*/
                saveBitmap(bitmap, CacheKeys.sdcardDir, fileName);
                return bitmap;
            }
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.wechat_qrcode_icon_small);
            int qrCodeSize = 250;
            int colorId = context.getResources().getColor(R.color.zhanghu_tiaozhuan_txt);
            bitmap = QRCodeEncoder.syncEncodeQRCode(text, qrCodeSize, colorId, bitmap);
            if (bitmap != null) {
                /*保存二维码图片到 CacheKeys.sdcardDir 文件夹*/
                saveBitmap(bitmap, CacheKeys.sdcardDir, fileName);
                return bitmap;
            }
        }
        return null;
    }

    /**
     * 生成快照图片
     *
     * @param view   view视图
     * @param width  快照截图宽度
     * @param height 快照截图长度
     * @return 生成的快照
     */
    public static Bitmap captureView(View view, int width, int height) {
        // A view inflated off-screen has never been laid out. Measuring it with UNSPECIFIED lets
        // the children take their natural sizes, and layout then fixes it at exactly width by
        // height. Example: 750 by 1334 gives an ARGB_8888 bitmap of 750*1334*4, about 4 MB.
        view.setDrawingCacheEnabled(true);
        view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, height);
        Bitmap r = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(r);
        view.draw(canvas);
        return r;
    }

    /**
     * 保存图片到指定路径
     *
     * @param bitmap
     * @param path 路径
     * @param name 文件名
     */
    public static void saveBitmap(Bitmap bitmap, String path, String name) {
        // An existing file of the same name is deleted and missing folders are created before
        // writing. PNG ignores the quality value of 100. Write failures are only logged, so the
        // caller gets no signal.
        File imageFile = new File(path, name);
        if (imageFile.exists()) {
            FileUtils.deleteFile(imageFile);
        }
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(fos);
        }
    }

    /**
     * 获取图片的宽和高
     *
     * @return 返回图片的宽和高组成的数组
     */
    public static int[] decodeImageSize(String imageUrl) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills only outWidth and outHeight for the file path, without
        // allocating pixels. A file that cannot be decoded leaves both at -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageUrl, options);
        return new int[]{options.outWidth, options.outHeight};
    }
}
