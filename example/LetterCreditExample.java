// The start: plays the form platform's part for the letter-of-credit bill. Reads commands from
// standard input (see README.md) and after each prints the bill's fields and the form it has shown.
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.form.FormView;
import kd.bos.form.control.Control;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.InMemoryTables;

public class LetterCreditExample {

    /**
     * Reads one command per line until input ends; view stays null until the first open, so set,
     * click and pick need an earlier open, while bank may come first.
     */
    public static void main(String[] args) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        FormView view = null;
        for (String line; (line = in.readLine()) != null;) {
            // The first word picks the command and the rest after the first space is its argument,
            // e.g. "set avwtbank other" gives set and "avwtbank other".
            String[] words = line.trim().split(" ", 2);
            String rest = words.length > 1 ? words[1] : "";
            System.out.println("> " + line);
            switch (words[0]) {
                case "bank":
                    // The limit of 4 keeps later commas in the address, e.g. "1,First,BIC1,Main
                    // St, Floor 2" stores address_eng "Main St, Floor 2".
                    String[] bank = rest.split(",", 4);
                    DynamicObject row = new DynamicObject();
                    String[] names = {"id", "name", "swift_code", "address_eng"};
                    for (int i = 0; i < names.length; i++) {
                        row.set(names[i], bank[i]);
                    }
                    InMemoryTables.save("bd_bebank", row);
                    break;
                case "open":
                    // Space-separated key=value words become the saved values; a word without "="
                    // is skipped.
                    Map<String, Object> saved = new HashMap<>();
                    for (String keyValue : rest.split(" ")) {
                        String[] pair = keyValue.split("=", 2);
                        if (pair.length == 2) {
                            saved.put(pair[0], value(pair[1]));
                        }
                    }
                    view = FormView.open("lc_lettercredit", saved);
                    break;
                case "set":
                    String[] keyValue = rest.split(" ", 2);
                    // Written through the model, so the plug-ins' propertyChanged runs as it would
                    // for a user's edit.
                    view.getModel().setValue(keyValue[0], value(keyValue[1]));
                    break;
                case "click":
                    view.getControl(rest).click();
                    break;
                case "pick":
                    ListSelectedRowCollection rows = new ListSelectedRowCollection();
                    // An empty argument closes the list with no row selected.
                    if (!rest.isEmpty()) {
                        rows.add(new ListSelectedRow(rest));
                    }
                    view.closeShownForm(rows);
                    break;
            }
            // Printed after every command once a bill is open, unknown words included, because the
            // switch ignores them.
            if (view != null) {
                print(view);
            }
        }
    }

    /**
     * Only the exact text true or false becomes a Boolean, matching check-box values; "True" stays
     * a String.
     */
    private static Object value(String text) {
        return text.equals("true") || text.equals("false") ? Boolean.valueOf(text) : text;
    }

    private static void print(FormView view) {
        for (Control c : view.getControls()) {
            // Controls come in definition order, and options are printed only for a non-empty
            // combo list.
            System.out.printf("  %s=%s visible=%s enabled=%s mandatory=%s%s%n", c.getKey(),
                    view.getModel().getValue(c.getKey()), c.visible, c.enable, c.mustInput,
                    c.comboItems.isEmpty() ? "" : " options=" + c.comboItems);
        }
        ListShowParameter shown = view.getShownForm();
        // Null after pick, because closing the shown form clears it.
        if (shown != null) {
            System.out.printf("  shown: list %s multiSelect=%s callback=%s%n", shown.getFormId(),
                    shown.isMultiSelect(), shown.getCloseCallBack().getActionId());
        }
    }
}
