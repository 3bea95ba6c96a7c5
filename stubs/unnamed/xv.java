// Stand-in for ksoap2's SoapPrimitive (ksoap2 is not served): the text of a simple SOAP element.
package unnamed;

public class xv {

    final String text;

    xv(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
