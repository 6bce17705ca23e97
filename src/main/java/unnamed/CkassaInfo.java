package unnamed;

/**
 * The CKassa wallet's reply (WalletModel's balance request, GET ckassa/wallet v3): the wallet's
 * balance and the link of its top-up page, filled by JSON binding.
 */
public final class CkassaInfo {
    @JsonName("balance")
    public float balance;

    @JsonName("link")
    public String link;
}
