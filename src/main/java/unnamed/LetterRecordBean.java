package unnamed;

/**
 * One row of the letter records list: its title and whether its detail block is open.
 */
public class LetterRecordBean {
    private String title = "";
    private boolean expanded;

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
}
