// Part of the replacement for the app's backend (which can't be had): reads receipts.json (demo
// receipts and receipts waiting to be claimed) and renders receipts as list items, details and files.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.Store.obj;

final class Receipts {

    private Receipts() {
    }

    /** receipts.json beside the server's source, else from the class path. */
    static JsonObject loadFile() throws IOException {
        Path path = Paths.get(System.getProperty("user.dir"), "stubs", "server", "stubserver", "receipts.json");
        if (Files.exists(path)) {
            return JsonParser.parseString(Files.readString(path)).getAsJsonObject();
        }
        try (InputStream in = Receipts.class.getResourceAsStream("receipts.json")) {
            if (in == null) {
                throw new IOException("receipts.json not found at " + path + " nor on the class path");
            }
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    static String money(double value) {
        return String.format(Locale.GERMANY, "%.2f €", value);
    }

    static JsonArray items(Store.Receipt r) {
        return r.data.has("Items") ? r.data.getAsJsonArray("Items") : new JsonArray();
    }

    static double quantity(JsonObject item) {
        return item.has("Quantity") ? item.get("Quantity").getAsDouble() : 1;
    }

    static double total(Store.Receipt r) {
        double sum = 0;
        for (JsonElement e : items(r)) {
            sum += Math.round(quantity(e.getAsJsonObject()) * e.getAsJsonObject().get("Amount").getAsDouble() * 100) / 100.0;
        }
        return Math.round(sum * 100) / 100.0;
    }

    /** The list entry (BonItem2); the app reads its ReceiptType with matches("Email(.*)") / "Default(.*)". */
    static JsonObject listItem(Store.Receipt r, String folderName, int unreadCount) {
        return obj("BonId", r.id, "TransactionId", r.transactionId, "DateTime", r.dateTime(), "Total", total(r),
                "TotalDisplay", money(total(r)), "ReceiptType", r.isEmail() ? "EmailReceipt" : "DefaultReceipt",
                "IsUnread", r.unread, "Label", r.label, "FolderName", folderName, "IsArchive", folderName == null && !r.inBin,
                "IsPaperbin", r.inBin, "IsFavorite", r.favorite, "StoreName", r.store(), "UnreadCount", unreadCount,
                "HasAttachments", r.isEmail() && !r.files.isEmpty());
    }

    /** The claim answer (ClaimResponseObject). */
    static JsonObject claimed(Store.Receipt r) {
        return obj("BonId", r.id, "isUnread", r.unread, "isArchive", true, "isPaperBin", false, "isFavorite", r.favorite,
                "DateTime", r.dateTime(), "TransactionId", r.transactionId, "Total", total(r),
                "TotalDisplay", money(total(r)), "StoreName", r.store(), "Label", r.label);
    }

    static JsonObject file(Store.Attachment a, String baseUrl) {
        return obj("OriginalFileName", a.name, "MimeType", a.mimeType, "AttachmentId", a.id,
                "SourceUrl", baseUrl + "files/" + a.id + "/" + a.name);
    }

    /** The detail (DefaultReceiptAppDetailed or EmailReceiptAppDetailed). */
    static JsonObject detail(Store.Receipt r, String folderName, String baseUrl) {
        JsonObject o = obj("TransactionId", r.transactionId, "BonId", r.id, "Label", r.label, "DateTime", r.dateTime(),
                "Total", total(r), "TotalDisplay", money(total(r)), "IsArchive", folderName == null && !r.inBin,
                "IsPaperBin", r.inBin, "IsFavorite", r.favorite, "FolderName", folderName, "StoreName", r.store());
        if (r.isEmail()) {
            o.addProperty("ReceiptType", "EmailReceiptAppDetailed");
            JsonArray attachments = new JsonArray();
            r.files.forEach(a -> attachments.add(file(a, baseUrl)));
            o.add("Attachments", attachments);
            return o;
        }
        o.addProperty("ReceiptType", "DefaultReceiptAppDetailed");
        o.add("OriginalFile", file(r.files.get(0), baseUrl));
        JsonArray lines = new JsonArray();
        Map<Double, Double> taxes = new TreeMap<>();
        for (JsonElement e : items(r)) {
            JsonObject item = e.getAsJsonObject();
            double amount = item.get("Amount").getAsDouble();
            double lineTotal = Math.round(quantity(item) * amount * 100) / 100.0;
            double tax = item.has("Tax") ? item.get("Tax").getAsDouble() : 19;
            taxes.merge(tax, lineTotal, Double::sum);
            lines.add(obj("Name", item.get("Name").getAsString(), "Quantity", quantity(item),
                    "Unit", item.has("Unit") ? item.get("Unit").getAsString() : "Stk", "Amount", amount,
                    "Total", lineTotal, "AmountDisplay", money(amount), "Discounts", new JsonArray(),
                    "Modifiers", new JsonArray(), "Tax", tax, "TaxDisplay", String.format(Locale.GERMANY, "%.0f %%", tax),
                    "TotalDisplay", money(lineTotal)));
        }
        JsonArray taxItems = new JsonArray();
        taxes.forEach((rate, gross) -> taxItems.add(obj("Label", String.format(Locale.GERMANY, "MwSt. %.0f %%", rate),
                "Amount", Math.round(gross * rate / (100 + rate) * 100) / 100.0, "Percentage", rate)));
        JsonArray payments = r.data.has("PaymentMethods") ? r.data.getAsJsonArray("PaymentMethods").deepCopy()
                : new JsonArray();
        if (payments.size() == 0) {
            payments.add(obj("Name", "Bar", "Value", total(r)));
        }
        o.add("TransactionItems", lines);
        o.add("TaxItems", taxItems);
        o.add("PaymentMethods", payments);
        for (String key : new String[]{"TransactionType", "ReturnUntil", "CashpointName", "BonNumber"}) {
            if (r.data.has(key)) {
                o.add(key, r.data.get(key));
            }
        }
        return o;
    }

    /** The receipt's lines as text, for the generated files. */
    static List<String> text(Store.Receipt r) {
        List<String> lines = new ArrayList<>();
        lines.add(r.store());
        lines.add(r.dateTime().replace('T', ' ') + (r.data.has("BonNumber") ? "   Beleg " + r.data.get("BonNumber").getAsString() : ""));
        lines.add("");
        for (JsonElement e : items(r)) {
            JsonObject item = e.getAsJsonObject();
            lines.add(String.format(Locale.GERMANY, "%-28s %6.2f x %8.2f EUR", item.get("Name").getAsString(),
                    quantity(item), item.get("Amount").getAsDouble()));
        }
        lines.add("");
        lines.add(String.format(Locale.GERMANY, "Summe %31.2f EUR", total(r)));
        return lines;
    }

    /** The file's bytes as served at its SourceUrl: a PDF or an HTML page made from the receipt. */
    static byte[] fileBytes(Store.Attachment a) {
        if (a.mimeType.contains("pdf")) {
            return pdf(text(a.receipt));
        }
        StringBuilder html = new StringBuilder("<html><body><div><h3>").append(a.receipt.store()).append("</h3><table>");
        for (String line : text(a.receipt)) {
            html.append("<tr><td><pre>").append(line.replace("&", "&amp;").replace("<", "&lt;")).append("</pre></td></tr>");
        }
        return html.append("</table></div></body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A one-page PDF showing the lines in Helvetica. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 40 800 Td 14 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "\nendstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int xrefAt = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + xrefAt + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    }
}
