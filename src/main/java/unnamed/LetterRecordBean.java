package unnamed;

/**
 * One row of the letter records list: its title, whether its detail block is open and whether it
 * is ticked.
 */
public class LetterRecordBean {
    private String title = "";
    private boolean expanded;
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
