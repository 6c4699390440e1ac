/*
 * Stand-in for Guiyang Bank's direct-connect front end, which cannot be had here. It serves
 * /New_B2E/Forward.do on a loopback port and answers B2eQueryReceipt4UTF8 and
 * B2eDownloadReceipt4UTF8 from a ledger: a CSV file with a header line and one transaction a row,
 *   date(yyyyMMdd),AcctNo,PayeeAcctNo,ReceiptNo,Amount,HostJournalNo,BEIZHU,RecptPymtFlag,file
 * where file is the receipt file served for that receipt, relative to the ledger.
 * Usage: GybFrontEnd <port> <ledger.csv>
 */
package front;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

public class GybFrontEnd {
    private static final String[] FIELDS = {"date", "AcctNo", "PayeeAcctNo", "ReceiptNo", "Amount", "HostJournalNo", "BEIZHU", "RecptPymtFlag", "file"};
    private static final String ERROR = "STUB9999";

    private final Path ledgerDir;
    private final List<String[]> rows = new ArrayList<>();

    public GybFrontEnd(Path ledger) throws IOException {
        ledgerDir = ledger.toAbsolutePath().getParent();
        List<String> lines = Files.readAllLines(ledger, StandardCharsets.UTF_8);
        for (String line : lines.subList(1, lines.size())) {
            if (!line.isBlank()) {
                rows.add(line.split(",", -1));
            }
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = new GybFrontEnd(Paths.get(args[1])).start(Integer.parseInt(args[0]));
        System.out.println("bank front end stand-in on " + server.getAddress());
    }

    /** Starts serving on the loopback address; port 0 takes a free one. */
    public HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/New_B2E/Forward.do", this::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Element body = new Element("RespondBody");
        String code;
        String info;
        try {
            Element request = new SAXBuilder().build(exchange.getRequestBody()).getRootElement();
            String transName = request.getChild("RequestHeader").getChildText("transName");
            Element record = request.getChild("RequestBody").getChild("RequestRecord");
            if ("B2eQueryReceipt4UTF8".equals(transName)) {
                code = query(record, body);
            } else if ("B2eDownloadReceipt4UTF8".equals(transName)) {
                code = download(record.getChildText("ReceiptNo"), body);
            } else {
                throw new IllegalArgumentException("unknown transName " + transName);
            }
            info = "0000".equals(code) ? "success" : "no records";
        } catch (Exception e) {
            code = ERROR;
            info = e.getMessage();
            body.removeContent();
            body.addContent(new Element("respondInfo").setText(info));
        }
        Element header = new Element("RespondHeader")
                .addContent(new Element("respondCode").setText(code))
                .addContent(new Element("respondInfo").setText(info));
        Element answer = new Element("transaction").addContent(header).addContent(body);
        byte[] bytes = new XMLOutputter().outputString(new Document(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The rows of the account in BeginDate..EndDate, page PageNo of QueryNo rows. */
    private String query(Element record, Element body) {
        String acctNo = record.getChildText("AcctNo");
        if (rows.stream().noneMatch(row -> row[1].equals(acctNo) || row[2].equals(acctNo))) {
            throw new IllegalArgumentException("account " + acctNo + " is not held by this bank");
        }
        String begin = record.getChildText("BeginDate");
        String end = record.getChildText("EndDate");
        List<String[]> found = rows.stream()
                .filter(row -> row[1].equals(acctNo) || row[2].equals(acctNo))
                .filter(row -> row[0].compareTo(begin) >= 0 && row[0].compareTo(end) <= 0)
                .collect(Collectors.toList());
        int size = Integer.parseInt(record.getChildText("QueryNo"));
        int from = (Integer.parseInt(record.getChildText("PageNo")) - 1) * size;
        if (from >= found.size()) {
            return "RET2003";
        }
        for (String[] row : found.subList(from, Math.min(from + size, found.size()))) {
            Element respond = new Element("RespondRecord");
            for (int i = 1; i < 8; i++) {
                respond.addContent(new Element(FIELDS[i]).setText(row[i]));
            }
            body.addContent(respond);
        }
        return "0000";
    }

    private String download(String receiptNo, Element body) throws IOException {
        String[] row = rows.stream().filter(r -> r[3].equals(receiptNo)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("receipt " + receiptNo + " is not held by this bank"));
        String file = Base64.getEncoder().encodeToString(Files.readAllBytes(ledgerDir.resolve(row[8])));
        body.addContent(new Element("RespondRecord").addContent(new Element("ReceiptFile").setText(file)));
        return "0000";
    }
}
