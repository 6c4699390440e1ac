// Stand-in for the host framework: the steps shared by the bank templates (configure, pack, send, parse).
package kd.ebg.egf.common.framework.bank.api;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.receipt.common.framework.frame.EBGLogger;

public abstract class AbstractBankImpl<Q, R> implements IBankService {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(AbstractBankImpl.class);

    public abstract String pack(Q request);

    public abstract R parse(Q request, String response);

    public void configFactory(ConnectionFactory factory) {
        EBContext context = EBContext.getContext();
        factory.setAddress(context.getHost(), context.getPort());
        factory.setCharset(context.getCharset());
        factory.setTimeout(context.getTimeout());
    }

    public R doBiz(Q request) {
        ConnectionFactory factory = new ConnectionFactory();
        configFactory(factory);
        String response = factory.send(pack(request));
        if (!EBContext.getContext().isRemoveWriteResponseLog()) {
            logger.info("{} response: {}", getBizCode(), response);
        }
        return parse(request, response);
    }
}
