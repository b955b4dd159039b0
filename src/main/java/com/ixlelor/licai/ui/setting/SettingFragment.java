package com.ixlelor.licai.ui.setting;

import com.ixlelor.licai.base.BaseFragment;

/**
 * "设置" page of the older home screen (HomeActivity's drawer). Its content is not known from the
 * callers (HomeActivity only creates it); the page is empty.
 */
public class SettingFragment extends BaseFragment {
}
