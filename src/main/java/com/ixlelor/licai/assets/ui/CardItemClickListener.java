/*
 * Opens the tapped card's URL in the web view. The list position indexes the card array of the
 * fragment's last loaded userAssets directly. Any exception along the way, such as a position
 * outside the array, is caught and the tap does nothing.
 */
package com.ixlelor.licai.assets.ui;

import android.view.View;
import android.widget.AdapterView;

class CardItemClickListener implements AdapterView.OnItemClickListener {
    final AssetsFragment fragment;

    CardItemClickListener(AssetsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (fragment.userAssets != null && fragment.userAssets.getCardArr() != null) {
                fragment.showMessage("V003-10");
                String cardUrl = fragment.userAssets.getCardArr().get(position).getCardUrl();
                fragment.openWebView(cardUrl, true,"");
            }
        } catch (Exception e) {

        }
    }
}
