/*
 * Adds a developer-tool entry that toggles the current user's trade account between two account
 * user types and toasts the new state.
 */
package com.dx168.efsmobile.application.doraemonKit;

import android.content.Context;

import com.nortevio.data.qh.UserInfo;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.didichuxing.doraemonkit.kit.IKit;
import com.dx168.efsmobile.R;

public class UserActiveChangeKit implements IKit {
    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public int getIcon() {
        return R.drawable.task_fx;
    }

    @Override
    public int getName() {
        return R.string.dokit_user_active;
    }

    @Override
    public void onAppInit(Context context) {

    }

    @Override
    public void onClick(Context context) {
        try {
            UserInfo.TradeTypeBean.TradeAccountBean bean = UserHelper.getInstance().getUserInfo().getTradeTypeAccount().getAccountBean();
            // Any value of 3 or more is treated as active and reset to 1; anything below 3, such
            // as 0 or 2, is raised to 3. So 5 becomes 1, and a second tap gives 3.
            if (bean.getAccUserType() >= 3) {
                bean.setAccUserType(1);
                ToastUtil.getInstance().showToast("切换为：非激活");
            } else {
                bean.setAccUserType(3);
                ToastUtil.getInstance().showToast("切换为：激活");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
