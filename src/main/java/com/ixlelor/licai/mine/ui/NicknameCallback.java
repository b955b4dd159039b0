/*
 * Handles the nickname change reply: on success it shows the nickname saved in pendingNickname and
 * ignores the parsed result; on error it shows the message as a toast.
 */
package com.ixlelor.licai.mine.ui;

import android.text.TextUtils;

import com.ixlelor.licai.model.NicknameInfo;
import com.ixlelor.licai.net.ResponseCallback;

class NicknameCallback implements ResponseCallback {
    final MineFragment fragment;

    NicknameCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    public void onNicknameLoaded(NicknameInfo result) {
    	// An empty pending value leaves the current text in place.
    	if(!TextUtils.isEmpty(fragment.pendingNickname)) {
    		fragment.nicknameView.setText(fragment.pendingNickname);
    	}
    }

    @Override
    public void onError(String resultCode, String resultMsg) {
        fragment.showToast(resultMsg);
    }

    @Override
    public void onSuccess(Object result) {
        onNicknameLoaded((NicknameInfo)result);
    }
}
