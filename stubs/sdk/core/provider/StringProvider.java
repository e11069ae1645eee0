// Stand-in for the sdk.core StringProvider interface: supplies the SDK's empty/default string.
package sdk.core.provider;

public interface StringProvider {

    String getEmptyString();
}
