package app.codec;

public class ByteMixer {
    // copies head into result, then writes oddData and evenData byte by byte in turn, starting at mLength * nLength
    public static void interleaveBytes(byte[] head, byte[] evenData, byte[] oddData, byte[] result, int mLength, int nLength) {
        // k walks evenData while j walks oddData; both advance one per pair written, so each needs
        // at least (result length minus mLength * nLength) / 2 bytes.
        int k = 0;
        System.arraycopy(head, 0, result, 0, head.length);

        // Output starts at mLength * nLength, not head.length; bytes between them keep their old
        // value in result, and the bound assumes result holds head plus both arrays.
        for (int i = mLength * nLength, j = 0; i < head.length + evenData.length + oddData.length; i += 2, j++) {
            result[i] = oddData[j];
            result[i + 1] = evenData[k++];
        }
    }

    // like interleaveBytes, but takes only every second byte of data1 and data2
    public static void interleaveEvenBytes(byte[] header, byte[] data1, byte[] data2, byte[] result, int m, int n) {
        int k = 0;
        System.arraycopy(header, 0, result, 0, header.length);

        // j steps by two and is also the loop bound, so the source index doubles as a count; data1
        // and data2 must each hold about twice as many bytes as are written.
        for (int i = m * n, j = 0; j < header.length + data1.length / 2 + data2.length / 2 - m * n; i += 2, j += 2) {
            result[i] = data2[k];
            result[i + 1] = data1[j];
            k += 2;
        }
    }
}
