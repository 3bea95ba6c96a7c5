// Stand-in for ksoap2's SoapSerializationEnvelope (ksoap2 is not served): outgoing request and parsed reply body.
package unnamed;

public class xw {

    /** dotNet flag; requests are always written in .NET style (default namespace on the method element). */
    public boolean o;
    /** Parsed first child of the reply's soap:Body (xu or xv), set by xy. */
    public Object a;

    final int version;
    Object request;

    public xw(int version) {
        this.version = version;
    }

    /** Sets the outgoing request (an xu). */
    public void a(Object request) {
        this.request = request;
    }
}
