// Stand-in for the host framework: reads the current request's bank parameters and charset.
package kd.ebg.egf.common.context;

public class RequestContextUtils {
    public static EBContext getParameter() {
        return EBContext.getContext();
    }

    public static String getCharset() {
        return EBContext.getContext().getCharset();
    }
}
