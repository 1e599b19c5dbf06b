package br.com.zenmeren.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class Data {

    private Data() {
    }

    /**
     * @return a data lida do texto com o formato dado (padrão de SimpleDateFormat); um texto que não
     *         segue o formato lança RuntimeException.
     */
    public static Date toDate(String data, String formato) {
        try {
            // A new formatter per call, since SimpleDateFormat is not thread-safe. Parsing is
            // lenient, so out-of-range fields roll over and trailing text is ignored.
            return new SimpleDateFormat(formato).parse(data);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

}
