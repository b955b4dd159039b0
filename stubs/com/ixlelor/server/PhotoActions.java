// Stand-in for the app's API server (the backend replacement, package com.ixlelor.server).
package com.ixlelor.server;

import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.List;

/**
 * Backend replacement: the change-card photo review (user/card_review_upload, one JPEG per pic_type:
 * 1 ID card, 2 new bank card, kept in PayActions.Account.photos awaiting review) and the account
 * config of the settings screen (user/userConfigInfo_V2_3).
 */
public class PhotoActions {

    static void install() {
        BackendServer.register("user/card_review_upload", call -> {
            User user = call.requireUser();
            String type = call.param("pic_type");
            if (!"1".equals(type) && !"2".equals(type)) {
                throw new ApiException("2001", "照片类型错误");
            }
            byte[] jpeg;
            try {
                jpeg = Base64.getDecoder().decode(call.param("file"));
            } catch (IllegalArgumentException e) {
                jpeg = new byte[0];
            }
            if (jpeg.length < 3 || (jpeg[0] & 0xff) != 0xFF || (jpeg[1] & 0xff) != 0xD8) {
                throw new ApiException("2002", "照片格式错误，请重新拍摄");
            }
            JsonObject photo = new JsonObject();
            photo.addProperty("pic_type", type);
            photo.addProperty("size", jpeg.length);
            photo.addProperty("file", call.param("file"));
            photo.addProperty("review_status", "0");
            List<JsonObject> photos = PayActions.account(call.state, user.uid).photos;
            synchronized (photos) {
                photos.removeIf(p -> type.equals(p.get("pic_type").getAsString()));
                photos.add(photo);
            }
            JsonObject r = new JsonObject();
            r.addProperty("result", 0);
            return r;
        });
        BackendServer.register("user/userConfigInfo_V2_3", call -> {
            User user = call.requireUser();
            PayActions.Account account = PayActions.account(call.state, user.uid);
            JsonObject msg = new JsonObject();
            msg.addProperty("uid", user.uid);
            msg.addProperty("mobile", user.mobile);
            msg.addProperty("nickname", user.nickName);
            msg.addProperty("name", account.realName);
            msg.addProperty("email", user.email);
            msg.addProperty("email_valid", SafetyActions.emailVerified(call.state, user.uid) ? 1 : 0);
            msg.addProperty("imageurl", "");
            msg.addProperty("show_msg", "0");
            msg.addProperty("pay_pwd_status", user.hasPayPassword() ? "1" : "0");
            JsonObject r = new JsonObject();
            r.add("user_msg", msg);
            return r;
        });
    }
}
