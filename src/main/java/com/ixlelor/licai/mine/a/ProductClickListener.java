/*
 * Routes a tap on a product cell: products whose needLogin is "1" open LoginActivity while no
 * session is logged in, and every other tap goes to ProductAdapter.handleClick with the stored
 * position.
 */
package com.ixlelor.licai.mine.a;

import android.content.Intent;
import android.view.View;

import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.ui.login.LoginActivity;

class ProductClickListener implements View.OnClickListener {
    final ProductAdapter adapter;

    /**
     * Captured when the cell is bound, so it indexes the adapter's list as it stood at bind time.
     */
    final int position;

    ProductClickListener(ProductAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.products != null) if ("1".equals(adapter.products.get(position).getNeedLogin())) {
            if (!SessionManager.getInstance().isLoggedIn()) {
                adapter.activity.startActivity(new Intent(adapter.activity, LoginActivity.class));
            } else {
                adapter.handleClick(position, adapter.products);
            }
        } else {
            adapter.handleClick(position, adapter.products);
        }
    }
}
