package com.ralleria.printer.ui.me.settings;

import com.ralleria.printer.R;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.CheckableView;
import com.ralleria.printer.utils.PrefUtil;
import com.ralleria.printer.utils.ToastUtil;

/**
 * Presenter that saves the shop accept limit to local preferences only, with no server call.
 */
public class ShopInfoPresenter extends BasePresenter<CheckableView> {
    public void saveShopInfo() {
       // The count is saved only when the view reports a valid limit; otherwise a limit warning
       // is shown.
       if (view.isAcceptLimitValid()) {
           PrefUtil.setShopAcceptNum(view.getActivity(), view.getAcceptLimit());
           ToastUtil.showToast(view.getActivity(),view.getActivity().getString(R.string.save_success),1);
           view.showAcceptLimitSaved();
       } else {
           ToastUtil.showToast(view.getActivity(),view.getActivity().getString(R.string.limitnum_warn),1);
       }
    }
}
