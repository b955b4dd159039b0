/*
 * RelativeLayout subclass with no behaviour of its own. Its three constructors forward unchanged,
 * so it works from code, from XML inflation and with a default style.
 */
package com.ixlelor.licai.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BaseViewContain extends RelativeLayout {
    public BaseViewContain(Context context){
        super(context);
    }

    public BaseViewContain(Context context,AttributeSet attributeSet){
        super(context,attributeSet);
    }

    public BaseViewContain(Context context,AttributeSet attributeSet,int defStyle){
        super(context,attributeSet,defStyle);
    }
}
