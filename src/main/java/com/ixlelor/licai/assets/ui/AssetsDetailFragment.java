/*
 * Fragment that inflates an asset detail layout and reads an AssetInfo from its arguments.
 * onCreateView inflates the layout only once and then looks up the views. onActivityCreated runs
 * after it, takes the AssetInfo stored under CacheKeys.assetsBeanKey and hides the header layout.
 */
package com.ixlelor.licai.assets.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.assets.model.AssetInfo;
import com.ixlelor.licai.base.BaseFragment;
import com.ixlelor.licai.constants.CacheKeys;

public class AssetsDetailFragment extends BaseFragment {
	private View rootView;
	private TextView titleView;
	private TextView amountView;
	private TextView subtitleView;
	private TextView detailView;
	private ImageView iconView;
	private AssetInfo assetsBean;
	private TextView hintView;
	private LinearLayout headerLayout;
	private LinearLayout emptyLayout;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		registerEvents();

	}

	/**
	 * Needs onCreateView to have run first, since headerLayout is only assigned there; without
	 * arguments nothing changes.
	 */
	private void registerEvents() {
		Bundle args = getArguments();
		if (args != null) {
			assetsBean = (AssetInfo) args.getSerializable(CacheKeys.assetsBeanKey);
			// The header is hidden whenever arguments exist, whatever the AssetInfo value is.
			headerLayout.setVisibility(View.GONE);
			
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view survives view recreation, so later calls reuse it, while the view lookups
		// below repeat each time.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_assets_detail, container, false);
		}
		iconView = (ImageView) rootView.findViewById(R.id.product_detail_empty_icon);
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.product_detail_empty_layout);
		headerLayout = (LinearLayout) rootView.findViewById(R.id.lbs_tag_lay);
		titleView = (TextView) rootView.findViewById(R.id.product_name);
		amountView = (TextView) rootView.findViewById(R.id.assets_detail_amount);
		subtitleView = (TextView) rootView.findViewById(R.id.assets_detail_subtitle);
		detailView = (TextView) rootView.findViewById(R.id.assets_detail);
		hintView = (TextView) rootView.findViewById(R.id.assets_hint);
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
}
