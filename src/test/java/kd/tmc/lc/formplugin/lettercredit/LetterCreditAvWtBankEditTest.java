/*
 * Checks the letter-of-credit bill's behaviour by opening lc_lettercredit through FormView.open
 * with saved values, then editing it through the model so each write fires the plug-ins'
 * propertyChanged. After each step the tests compare field values, control visibility, mandatory
 * and enabled flags, and the cashway options. Two bank rows are stored once, before any test runs.
 * Clicking the BIC control shows a bank list, and closeShownForm passes the selected rows to the
 * callback's closedCallBack.
 */
package kd.tmc.lc.formplugin.lettercredit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormView;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.InMemoryTables;

/** Opens the bill from the shipped definition, as the platform does, and edits it through the model. */
public class LetterCreditAvWtBankEditTest {

    /**
     * This is the positional order used by open and assertValues; with fewer values, open leaves
     * the later fields at their definition defaults and assertValues checks only the first ones.
     */
    private static final String[] FIELDS = {"tradechannel", "isnegotiating", "cashway", "avwtbank",
        "avwtbankbic", "avwtbanknmadd"};

    /**
     * Runs once for the whole class, and the rows stay in the static tables for every test: id "1"
     * gets BIC1 and Street 1, id "2" gets BIC2 and Street 2.
     */
    @BeforeClass
    public static void storeBanks() {
        for (String id : new String[] {"1", "2"}) {
            DynamicObject bank = new DynamicObject();
            bank.set("id", id);
            bank.set("swift_code", "BIC" + id);
            bank.set("address_eng", "Street " + id);
            InMemoryTables.save("bd_bebank", bank);
        }
    }

    /** Opens a bill saved with these values, in the order of FIELDS. */
    private static FormView open(Object... values) throws Exception {
        // FormView.open loads these between beginInit and endInit, so no propertyChanged fires
        // until afterBindData has run.
        Map<String, Object> saved = new HashMap<>();
        for (int i = 0; i < values.length; i++) {
            saved.put(FIELDS[i], values[i]);
        }
        return FormView.open("lc_lettercredit", saved);
    }

    private static void assertValues(FormView view, Object... values) {
        for (int i = 0; i < values.length; i++) {
            // The field key is the failure message, so a failing check names the field.
            assertEquals(FIELDS[i], values[i], view.getModel().getValue(FIELDS[i]));
        }
    }

    /** Visible and mandatory flags of cashway and avwtbank, then the visibility of BIC and address. */
    private static void assertShown(FormView view, boolean cashWay, boolean bankType, boolean bicAndAddress) {
        assertEquals(cashWay, view.getControl("cashway").visible);
        assertEquals(cashWay, view.getControl("cashway").mustInput);
        assertEquals(bankType, view.getControl("avwtbank").visible);
        assertEquals(bankType, view.getControl("avwtbank").mustInput);
        assertEquals(bicAndAddress, view.getControl("avwtbankbic").visible);
        assertEquals(bicAndAddress, view.getControl("avwtbanknmadd").visible);
    }

    private static void assertCashWay(FormView view, boolean enabled, String... options) {
        assertEquals(enabled, view.getControl("cashway").enable);
        // The options are compared as a list, so their order matters as well as their contents.
        assertEquals(Arrays.asList(options), view.getControl("cashway").comboItems);
    }

    @Test
    public void openingSavedBill() throws Exception {
        // Online, negotiating and other bank shows every control, and cashway is locked to the
        // single option nego.
        FormView view = open("online", true, "nego", "other", "BIC9", "Street 9");
        assertValues(view, "online", true, "nego", "other", "BIC9", "Street 9");
        assertShown(view, true, true, true);
        assertCashWay(view, false, "nego");

        // With any bank, the BIC and address are hidden even though values are saved; a bill that
        // is not negotiating gets four enabled options, none of them nego.
        FormView anyBank = open("online", false, "accept", "any", "BIC9", "Street 9");
        assertShown(anyBank, true, true, false);
        assertCashWay(anyBank, true, "pay", "accept", "defpay", "mixed");

        // Only four values are given, so BIC and address stay null; offline hides cashway, bank
        // type, BIC and address.
        assertShown(open("offline", true, "nego", "other"), false, false, false);
    }

    @Test
    public void changingTradeChannel() throws Exception {
        FormView view = open("offline", false, "accept", "other", "BIC9", "Street 9");
        // Going from offline to online resets the other fields:
        // offline,false,accept,other,BIC9,Street 9 becomes online,true,nego,any with BIC and
        // address set to "".
        view.getModel().setValue("tradechannel", "online");
        assertValues(view, "online", true, "nego", "any", "", "");
        assertShown(view, true, true, false);
        assertCashWay(view, false, "nego");

        // Going back offline blanks avwtbank to "" but keeps the negotiating flag and nego.
        view.getModel().setValue("tradechannel", "offline");
        assertValues(view, "offline", true, "nego", "", "", "");
        assertShown(view, false, false, false);
    }

    @Test
    public void changingNegotiationFlag() throws Exception {
        FormView view = open("online", true, "nego", "any");
        // Turning negotiation off moves cashway to pay and unlocks the four options.
        view.getModel().setValue("isnegotiating", false);
        assertValues(view, "online", false, "pay", "any");
        assertCashWay(view, true, "pay", "accept", "defpay", "mixed");

        view.getModel().setValue("isnegotiating", true);
        assertValues(view, "online", true, "nego", "any");
        assertCashWay(view, false, "nego");
    }

    @Test
    public void changingBankType() throws Exception {
        FormView view = open("online", true, "nego", "any");
        // Other bank shows BIC and address without changing their values.
        view.getModel().setValue("avwtbank", "other");
        assertShown(view, true, true, true);

        // A BIC is typed first so that the switch back to any can be seen clearing it, together
        // with the address, to "".
        view.getModel().setValue("avwtbankbic", "BIC9");
        view.getModel().setValue("avwtbank", "any");
        assertValues(view, "online", true, "nego", "any", "", "");
        assertShown(view, true, true, false);

        // On an offline bill, choosing other still clears BIC and address, and they stay hidden.
        FormView offline = open("offline", false, "pay", "any", "BIC9", "Street 9");
        offline.getModel().setValue("avwtbank", "other");
        assertValues(offline, "offline", false, "pay", "other", "", "");
        assertShown(offline, false, false, false);
    }

    @Test
    public void clickingBicShowsSingleSelectBankList() throws Exception {
        FormView view = open("online", true, "nego", "other");
        // The click reaches the listeners the plug-in added in registerListener, which show the
        // bank list.
        view.getControl("avwtbankbic").click();
        ListShowParameter shown = view.getShownForm();
        assertEquals("bd_bebank", shown.getFormId());
        assertFalse(shown.isMultiSelect());
        assertEquals("avwtbankbic", shown.getCloseCallBack().getActionId());
    }

    @Test
    public void pickingBankFillsBicAndAddress() throws Exception {
        FormView view = open("online", true, "nego", "other");
        view.getControl("avwtbankbic").click();
        // Row "2" is matched by id in bd_bebank, so its swift_code and address_eng become BIC2 and
        // Street 2.
        view.closeShownForm(selection("2"));
        assertValues(view, "online", true, "nego", "other", "BIC2", "Street 2");
    }

    /** Nothing selected, an id that no row has, or another action id: both fields stay. */
    @Test
    public void closingBankListWithoutMatchWritesNothing() throws Exception {
        FormView view = open("online", true, "nego", "other", "BIC9", "Street 9");
        // The list is opened again on each pass because closeShownForm clears the shown form; the
        // cases are an empty selection and id 7, which has no row.
        for (ListSelectedRowCollection rows : Arrays.asList(selection(), selection("7"))) {
            view.getControl("avwtbankbic").click();
            view.closeShownForm(rows);
            assertValues(view, "online", true, "nego", "other", "BIC9", "Street 9");
        }
        view.getControl("avwtbankbic").click();
        ListShowParameter shown = view.getShownForm();
        // Keeps the same plug-in but changes the action id, so even the existing row "1" is
        // ignored.
        shown.setCloseCallBack(new CloseCallBack(shown.getCloseCallBack().getPlugIn(), "other"));
        view.closeShownForm(selection("1"));
        assertValues(view, "online", true, "nego", "other", "BIC9", "Street 9");
    }

    /**
     * Each id becomes a selected row's primary key; with no ids the selection is empty.
     */
    private static ListSelectedRowCollection selection(String... ids) {
        ListSelectedRowCollection rows = new ListSelectedRowCollection();
        for (String id : ids) {
            rows.add(new ListSelectedRow(id));
        }
        return rows;
    }
}
