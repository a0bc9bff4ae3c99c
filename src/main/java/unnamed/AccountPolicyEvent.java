package unnamed;

/** EventBus event: the account's policy changed, so screens tied to the session check it again. */
public final class AccountPolicyEvent {
    public static final AccountPolicyEvent instance = new AccountPolicyEvent();

    private AccountPolicyEvent() {
    }
}
