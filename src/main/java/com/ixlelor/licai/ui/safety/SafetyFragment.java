package com.ixlelor.licai.ui.safety;

import com.ixlelor.licai.base.BaseFragment;

/**
 * "安全保障" page of the older home screen (HomeActivity's drawer). Its content is not known from
 * the callers (HomeActivity only creates it); the page is empty.
 */
public class SafetyFragment extends BaseFragment {
}
