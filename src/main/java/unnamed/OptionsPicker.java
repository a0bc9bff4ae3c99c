package unnamed;

import java.util.List;

/**
 * A one-column options picker as the login screens drive it: rows are set, one is selected, and
 * confirmSelection reports the selected row to the builder's select listener.
 * OptionsPickerBuilder.build() returns one.
 */
public interface OptionsPicker extends PickerDismissable {
    void setItems(List<?> items);

    void setSelectedIndex(int index);

    void confirmSelection();

    void show();
}
