/*
 * Weex component whose FrameLayout and data both come from a provider that is looked up through
 * ARouter at the fundbar path each time it is needed, not kept in a field. The "code" prop
 * forwards the host view, the Weex instance and the code to that provider.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnoria.weex.component.provider.FundBarComponentProvider;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

public class FundBarComponent extends WXComponent<FrameLayout> {

    /**
     * Calls the three-argument super constructor directly, not the four-argument one used below.
     */
    public FundBarComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public FundBarComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @Override
    protected FrameLayout initComponentHostView(Context context) {
        FundBarComponentProvider provider = (FundBarComponentProvider) ARouter.getInstance().build("/yskj/weex/component/fundbar").navigation();
        return provider.getFundBarChart(context);
    }

    @WXComponentProp(name = "code")
    public void setCode(String code) {
        FundBarComponentProvider provider = (FundBarComponentProvider) ARouter.getInstance().build("/yskj/weex/component/fundbar").navigation();
        // The host view passed here is the layout returned by getFundBarChart during host view
        // creation.
        provider.setData(getHostView(), getInstance(),code);
    }
}
