/*
 * Keeps the letter-of-credit form's trade channel, negotiation flag, payment method and
 * available-with bank fields consistent with each other. afterBindData only sets visibility,
 * enablement, mandatory flags and payment-method options from the loaded values. propertyChanged
 * reacts to edits of the trade channel, negotiation flag and bank type. It writes dependent values
 * through TmcViewInputHelper.setValWithoutPropChgEvt, then refreshes the view, and each case calls
 * every dependent step itself. Clicking the BIC field opens a bank list, and the close callback
 * with the same "avwtbankbic" action id copies the chosen bank's SWIFT code and English address
 * into the form.
 */
package kd.tmc.lc.formplugin.lettercredit;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import kd.bos.bill.AbstractBillPlugIn;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.CloseCallBack;
import kd.bos.form.ShowFormHelper;
import kd.bos.form.control.Control;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.field.TextEdit;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.helper.TmcViewInputHelper;
import kd.tmc.fbp.common.util.EmptyUtil;
import kd.tmc.lc.common.enums.AvWtBankTypeEnum;
import kd.tmc.lc.common.enums.CashWayEnum;
import kd.tmc.lc.common.enums.TradeChannelEnum;

/**
 * @description: 信用证自由议付行编辑插件
 */
public class LetterCreditAvWtBankEdit extends AbstractBillPlugIn {

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        // 自由议付行Bic监听
        TextEdit avWtBankBic = getControl("avwtbankbic");
        // Without this registration, click would never receive events from the BIC text field, so
        // the bank picker could not open.
        avWtBankBic.addClickListener(this);
    }

    @Override
    public void click(EventObject evt) {
        super.click(evt);
        Control c = (Control) evt.getSource();
        // The key is lowercased before it is compared with the lowercase literal, so a control key
        // with different case still matches.
        String key = c.getKey().toLowerCase();
        if(key.equals("avwtbankbic")){
            dealAvWtBankBic();
        }
    }

    @Override
    public void closedCallBack(ClosedCallBackEvent closedCallBackEvent) {
        super.closedCallBack(closedCallBackEvent);
        String actionId = closedCallBackEvent.getActionId();
        Object returnData = closedCallBackEvent.getReturnData();
        // When the list closes without returning a selection, nothing is written and the BIC and
        // address fields keep their current values.
        if (EmptyUtil.isEmpty(returnData)) {
            return;
        }
        // The action id matches the one given to CloseCallBack in dealAvWtBankBic; other popups of
        // this form fall through untouched.
        if (actionId.equals("avwtbankbic")) {
            setAvwtBankNmAdd(returnData);
        }
    }

    @Override
    public void afterBindData(EventObject e) {
        // No model values are changed here, so a loaded bill shows its saved values; only their
        // presentation is derived.
        super.afterBindData(e);

        // 设置货款支付方式下拉列表的数据
        this.setCashWayComboList();
        // 设置货款支付方式下拉列表的可用性
        this.setCashWayEnable();
        // 设置自由议付行类型的可见性
        this.setAvWtBankTypeVisiable();
        // 设置自由议付行Bic码/行名地址的可见性
        this.setAvWtBankBicAndAddressVisiable();
    }

    @Override
    public void propertyChanged(PropertyChangedArgs e) {
        super.propertyChanged(e);

        String propName = e.getProperty().getName();
        switch (propName) {
            // Order matters: setIsNegotiation runs before setCashWay so the payment method reads
            // the updated flag. setAvWtBankType runs before setAvWtBankBicAndAddress so the latter
            // sees the new bank type. Example: switching to online sets isnegotiating true, then
            // cashway becomes NEGOTIATION and the bank type becomes ANYBANK, so the BIC and
            // address are cleared and hidden.
            case "tradechannel":
                // 设置是否议付
                this.setIsNegotiation();
                // 设置货款支付方式
                this.setCashWay();
                // 设置货款支付方式的可见下拉项
                this.setCashWayComboList();
                // 设置自由议付行类型
                this.setAvWtBankType();
                // 设置自由议付行Bic码/行名地址
                this.setAvWtBankBicAndAddress();
                break;
            // A negotiation change affects only the payment method and its options; the bank
            // fields depend on the channel and bank type alone.
            case "isnegotiating":
                //设置货款支付方式
                this.setCashWay();
                //设置货款支付方式的可见下拉项
                this.setCashWayComboList();
                break;
            // Changing the bank type shows or clears the BIC and address fields; the channel is
            // read again inside because both must hold.
            case "avwtbank":
                // 设置自由议付行Bic码/行名地址
                this.setAvWtBankBicAndAddress();
                break;
        }
    }

    /**
     * @Description: 设置自由议付行类型的可见性
     * @return void
     */
    private void setAvWtBankTypeVisiable() {
        // A null or non-online channel makes equals false, so the bank type field is hidden and no
        // longer mandatory.
        String tradeChannel = (String) this.getModel().getValue("tradechannel");
        boolean isTradeChannelOnline = TradeChannelEnum.ONLINE.getValue().equals(tradeChannel);

        // 非线上贸易渠道不可输入付行类型
        this.getView().setVisible(isTradeChannelOnline, "avwtbank");
        TmcViewInputHelper.registerMustInput(this.getView(), isTradeChannelOnline, "avwtbank");
    }

    /**
     * @Description: 设置货款支付方式的可用性
     * @return void
     */
    private void setCashWayEnable() {
        // While negotiating, setCashWay has fixed the value to NEGOTIATION, so the field is
        // locked; otherwise the user may pick.
        boolean isNegotiation = (boolean) this.getModel().getValue("isnegotiating");
        this.getView().setEnable(!isNegotiation, "cashway");
    }

    /**
     * @Description: 设置自由议付行Bic码/行名地址的可见性
     * @return void
     */
    private void setAvWtBankBicAndAddressVisiable() {
        // Unlike setAvWtBankBicAndAddress, this only toggles visibility and never clears values,
        // so bound data survives.
        String avWtBankType = (String) this.getModel().getValue("avwtbank");
        String tradeChannel = (String) this.getModel().getValue("tradechannel");
        // 是否含有自由议付行Bic码/行名地址
        boolean isOnlineAndOtherBank = TradeChannelEnum.ONLINE.getValue().equals(tradeChannel)
            && AvWtBankTypeEnum.OTHERBANK.getValue().equals(avWtBankType);

        // 是线上贸易渠道并且自由议付行类型为其它银行（非任意银行）时才显示
        this.getView().setVisible(isOnlineAndOtherBank, "avwtbankbic", "avwtbanknmadd");
    }

    /**
     * @Description: 设置货款支付方式下拉列表
     * @return void
     */
    private void setCashWayComboList() {
        String tradeChannel = (String) this.getModel().getValue("tradechannel");
        // Only the online channel shows and requires the payment method; every other channel hides
        // it.
        if (TradeChannelEnum.ONLINE.getValue().equals(tradeChannel)) {
            this.getView().setVisible(true, "cashway");
            TmcViewInputHelper.registerMustInput(this.getView(), true, "cashway");
            // 是否议付
            boolean isNegotiation = (boolean) this.getModel().getValue("isnegotiating");
            // 动态设置下拉列表的可选项
            List<String> comboItemValues = new ArrayList<>(10);
            // Negotiating leaves one option, NEGOTIATION; otherwise the four non-negotiation
            // methods are offered, which includes PAYMENT, the default set by setCashWay.
            if (isNegotiation) {
                comboItemValues.add(CashWayEnum.NEGOTIATION.getValue());
            } else {
                comboItemValues.add(CashWayEnum.PAYMENT.getValue());
                comboItemValues.add(CashWayEnum.ACCEPTANCE.getValue());
                comboItemValues.add(CashWayEnum.DEF_PAYMENT.getValue());
                comboItemValues.add(CashWayEnum.MIXED_PYMT.getValue());
            }
            TmcViewInputHelper.resetComboItems(comboItemValues, "cashway", this.getView());

        } else {
            // The existing cashway value and the last combo options are left as they are; only
            // visibility and the mandatory flag change.
            this.getView().setVisible(false, "cashway");
            TmcViewInputHelper.registerMustInput(this.getView(), false, "cashway");
        }
    }

    /**
     * @Description: 根据贸易渠道设置是否议付
     * @return void
     */
    private void setIsNegotiation() {
        String tradeChannel = (String) this.getModel().getValue("tradechannel");
        // Only the online channel forces the flag to true; other channels leave the current
        // negotiation value unchanged.
        if (TradeChannelEnum.ONLINE.getValue().equals(tradeChannel)) {
            // 线上贸易渠道时设置是否议付=是
            TmcViewInputHelper.setValWithoutPropChgEvt(this.getView(), this.getModel(), "isnegotiating", true);
        }
    }

    /**
     * @Description: 设置自由议付行类型
     * @return void
     */
    private void setAvWtBankType() {
        String tradeChannel = (String) this.getModel().getValue("tradechannel");
        boolean isTradeChannelOnline = TradeChannelEnum.ONLINE.getValue().equals(tradeChannel);

        // 非线上贸易渠道不可输入付行类型
        this.getView().setVisible(isTradeChannelOnline, "avwtbank");
        TmcViewInputHelper.registerMustInput(this.getView(), isTradeChannelOnline, "avwtbank");

        // On every channel change the bank type is overwritten with a default: ANYBANK for online,
        // empty string otherwise. Any earlier choice is discarded.
        // 设置自由议付行类型默认值
        TmcViewInputHelper.setValWithoutPropChgEvt(this.getView(), this.getModel(), "avwtbank",
                isTradeChannelOnline ? AvWtBankTypeEnum.ANYBANK.getValue() : "");
    }

    /**
     * @Description: 设置自由议付行Bic码/行名地址
     * @return void
     */
    private void setAvWtBankBicAndAddress() {
        String avWtBankType = (String) this.getModel().getValue("avwtbank");
        String tradeChannel = (String) this.getModel().getValue("tradechannel");

        // 是线上贸易渠道并且自由议付行类型为其它银行（非任意银行）
        boolean isOnlineAndOtherBank = TradeChannelEnum.ONLINE.getValue().equals(tradeChannel)
            && AvWtBankTypeEnum.OTHERBANK.getValue().equals(avWtBankType);
        // Both conditions must hold; online with ANYBANK, or any non-online channel, takes the
        // clearing branch.
        if (isOnlineAndOtherBank) {
            // 打开自由议付行Bic码/行名地址
            this.getView().setVisible(true, "avwtbankbic", "avwtbanknmadd");
        } else {
            // 非线上贸易渠道或非其它银行时，清空数据
            TmcViewInputHelper.setValWithoutPropChgEvt(this.getView(), this.getModel(), "avwtbankbic", "");
            // Both fields are emptied before they are hidden, so no stale BIC or address stays on
            // the bill for an unrelated bank type.
            TmcViewInputHelper.setValWithoutPropChgEvt(this.getView(), this.getModel(), "avwtbanknmadd", "");
            // 并且不可输入自由议付行Bic码/行名地址
            this.getView().setVisible(false, "avwtbankbic", "avwtbanknmadd");
        }
    }

    /**
     * @Description: 根据是否议付设置货款支付方式
     * @return void
     */
    private void setCashWay() {
        // Example: true writes NEGOTIATION and locks the field; false writes PAYMENT and unlocks
        // it, replacing whatever was selected.
        boolean isNegotiation = (boolean) this.getModel().getValue("isnegotiating");
        TmcViewInputHelper.setValWithoutPropChgEvt(this.getView(), this.getModel(), "cashway",
                isNegotiation ? CashWayEnum.NEGOTIATION.getValue() : CashWayEnum.PAYMENT.getValue());
        this.getView().setEnable(!isNegotiation, "cashway");
    }

    /**
     * @Description: 打开行名行号列表选择自由议付行
     * @return void
     */
    private void dealAvWtBankBic() {
        ListShowParameter lsp = ShowFormHelper.createShowListForm("bd_bebank", false, 3, true);
        // The "avwtbankbic" action id is how closedCallBack routes the returned selection to
        // setAvwtBankNmAdd.
        CloseCallBack closeCallBack = new CloseCallBack(this, "avwtbankbic");
        lsp.setCloseCallBack(closeCallBack);
        this.getView().showForm(lsp);
    }

    /**
     * @Description: 设置自由议付行BIC码Bic码/行名地址
     * @return void
     */
    private void setAvwtBankNmAdd(Object returnData) {
        ListSelectedRowCollection selectedRows = (ListSelectedRowCollection) returnData;
        // Only the first selected row is used, so extra selections are ignored.
        ListSelectedRow row = selectedRows.get(0);
        QFilter qFilter = new QFilter("id", "=", row.getPrimaryKeyValue());
        // The bank is loaded again by primary key to read swift_code and address_eng, which the
        // selected row itself does not carry.
        DynamicObject bankInfo = TmcDataServiceHelper.loadSingleFromCache(
                "bd_bebank", "id,name,swift_code,address_eng", qFilter.toArray());
        // If no bank matches the key, both fields stay as they were instead of being cleared.
        if (EmptyUtil.isNoEmpty(bankInfo)) {
            String swiftCode = bankInfo.getString("swift_code");
            // The plain setValue is used here; propertyChanged has no case for these two fields,
            // so this causes no cascade.
            this.getModel().setValue("avwtbankbic", swiftCode);
            String addressEng = bankInfo.getString("address_eng");
            this.getModel().setValue("avwtbanknmadd", addressEng);
        }
    }
}
