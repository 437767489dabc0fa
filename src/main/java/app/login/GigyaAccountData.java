/*
 * Empty subclass of the Gigya SDK account model, adding no fields or behaviour.
 */
package app.login;

import com.gigya.android.sdk.account.models.GigyaAccount;

public final class GigyaAccountData extends GigyaAccount {
}
