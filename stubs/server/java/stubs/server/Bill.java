package stubs.server;

/**
 * Server stand-in: one bill of a company, as an upload left it (a photographed bill's picture, or
 * the fields of a scanned invoice QR code). Kept in BillRoutes.bills under its company and month.
 */
public class Bill {
    public String id, companyId, userId;
    /** The month ("yyyy-MM") the bill came in, and the time ("yyyy-MM-dd HH:mm:ss"). */
    public String month, createTime;
    /** The upload's billType field (a photo: "vatInvoice"), or a scanned invoice's type code. */
    public String billType;
    /** 1 when the bill came from an invoice QR code, 0 for a photo. */
    public int isScan;
    /** A photo's picture: the uploaded file's name, content type and bytes (null for a scan). */
    public String fileName, contentType;
    public byte[] image;
    /** A scanned invoice's fields: code, number, amount before tax, date ("yyyy-MM-dd"), check code. */
    public String invoiceCode, invoiceNumber, amount, invoiceTime, checkCode;
    /** The purpose chosen in the bill folder (an id of BillFolderRoutes.PURPOSES, 0 while none), and its text. */
    public int purpose;
    public String purposeDesc;
    /** 0 while the bill lies in its uploader's folder (listed, editable); submitting and booking set other states. */
    public int status;
}
