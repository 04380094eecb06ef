package unnamed;

/** A signed payload's content: the signature and the user it was issued to. */
public class SignedPayload {
    public final String signature;
    public final String userid;

    public SignedPayload(String signature, String userid) {
        this.signature = signature;
        this.userid = userid;
    }
}
