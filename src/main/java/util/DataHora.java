/*
 * Formats, parses and does arithmetic on dates and times using java.util Date and Calendar
 * together with SimpleDateFormat. Formatting helpers return null for a null date or a failed
 * format, and parsers return null for null, empty or unparseable text, printing the stack trace
 * instead of throwing. The constants MILISEGUNDOS to DIAS select the unit for
 * getDiferencaEntreDatas, which getQuantidadeDeDiasUteis uses to find how many days to walk. Each
 * call creates its own SimpleDateFormat or Calendar, so the methods share no formatter state.
 */
package util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Utilitarios para datas e horas
 * 
 */
public class DataHora {

    /**
     * Unit selectors for getDiferencaEntreDatas; any other value makes it return milliseconds.
     */
    public static final int MILISEGUNDOS = 0;
    public static final int SEGUNDOS = 1;
    public static final int MINUTOS = 2;
    public static final int HORAS = 3;
    public static final int DIAS = 4;


    /**
     * Pega a hora atual
     *
     * @return retorna Hora atual
     */
    public static String getHora() {
        String hora = "";

        GregorianCalendar calendario = new GregorianCalendar();
        int fhora = calendario.get(Calendar.HOUR_OF_DAY);
        int fminuto = calendario.get(Calendar.MINUTE);
        int fsegundo = calendario.get(Calendar.SECOND);
        String ct;

        ct = fhora + "";
        if (ct.length() == 1)
            ct = "0" + ct;
        hora = hora + ct + ":";
        ct = fminuto + "";
        if (ct.length() == 1)
            ct = "0" + ct;
        hora = hora + ct + ":";
        ct = fsegundo + "";
        if (ct.length() == 1)
            ct = "0" + ct;
        hora = hora + ct;

        return hora;
    }

    /**
     * Pega a hora atual sem os segundos
     *
     * @return retorna Hora atual
     */
    public static String getHoraSemOsSegundos() {
        // Same padding as getHora without the seconds field; for example, 14 h 3 min gives
        // "14:03".
        String hora = "";
        GregorianCalendar calendario = new GregorianCalendar();
        int fhora = calendario.get(Calendar.HOUR_OF_DAY);
        int fminuto = calendario.get(Calendar.MINUTE);
        String ct;

        ct = fhora + "";
        if (ct.length() == 1)
            ct = "0" + ct;
        hora = hora + ct + ":";
        ct = fminuto + "";
        if (ct.length() == 1)
            ct = "0" + ct;

        return hora + ct;
    }

    /**
     * Pega a data atual
     *
     * @return retorna data atual
     */
    public static String getData() {
        String data = "";

        GregorianCalendar calendario = new GregorianCalendar();
        int fdia = calendario.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from zero, so one is added to get the calendar month number.
        int fmes = calendario.get(Calendar.MONTH) + 1;
        int fano = calendario.get(Calendar.YEAR);
        String ct;

        ct = fdia + "";
        if (ct.length() == 1)
            ct = "0" + ct;
        data = data + ct + "/";
        ct = fmes + "";
        if (ct.length() == 1)
            ct = "0" + ct;
        data = data + ct + "/";
        // The year only gets a leading zero when it has a single digit, so a four-digit year
        // passes through unchanged.
        ct = fano + "";
        if (ct.length() == 1)
            ct = "0" + ct;
        data = data + ct;

        return data;

    }

    /**
     * Formata o mes da data informada, deslocado em qtdeMesASubtrair meses
     *
     * @return retorna o mes formatado conforme o formato informado
     */
    public static String getMesPorExtenso(Date data, int qtdeMesASubtrair, String formato) {
        // qtdeMesASubtrair is added, not subtracted, so a negative value moves back; for example,
        // -1 gives the previous month.
        GregorianCalendar gCalendar = new GregorianCalendar();
        gCalendar.setTime(data);
        // The pt-BR locale makes month-name patterns such as MMMM produce Portuguese names.
        SimpleDateFormat sdfDescricaoMes = new SimpleDateFormat(formato, new Locale("pt", "BR"));
        gCalendar.add(Calendar.MONTH, qtdeMesASubtrair);
        return sdfDescricaoMes.format(gCalendar.getTime());
    }

    /**
     * Parses dd/MM/yyyy and returns null for null, empty or unparseable text. SimpleDateFormat is
     * lenient by default, so an out-of-range day rolls into the next month instead of failing.
     */
    public static Date formataDataToDate(String data) {
        Date date = null;
        if (data != null && !data.equals("")) {
            try {
                DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                date = df.parse(data);
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
        }
        return date;
    }

    /**
     * The result carries only the time fields; the date part is the epoch day, so it suits time
     * comparisons only.
     */
    public static Date formataHoraToDate(String data) {
        Date date = null;
        if (data != null && !data.equals("")) {
            try {
                DateFormat df = new SimpleDateFormat("HH:mm:ss");
                date = df.parse(data);
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
        }
        return date;
    }

    public static Date formataDataHoraToDate(String data) {
        Date date = null;
        if (data != null && !data.equals("")) {
            try {
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                date = df.parse(data);
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
        }
        return date;
    }

    /**
     * A Date never equals "", so only a null date gives null; an invalid mask throws
     * IllegalArgumentException, which is caught and also gives null.
     */
    public static String formataDataToString(Date data, String mascara) {
        String resultado = null;
        if (data != null && !data.equals("")) {
            try {
                SimpleDateFormat formatter = new SimpleDateFormat(mascara);
                resultado = formatter.format(data);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return resultado;
    }

    /**
     * Uses dashes between the date fields, unlike the slash pattern parsed by
     * formataDataHoraToDate, so its output cannot be read back by that method.
     */
    public static String formataDataHoraToString(Date data) {
        String resultado = null;
        if (data != null && !data.equals("")) {
            try {
                SimpleDateFormat formatter =  new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                resultado = formatter.format(data);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return resultado;
    }

    public static String formataDataHoraToStringEscolha(Date data, String formato) {
        String resultado = null;
        if (data != null && !data.equals("")) {
            try {
                SimpleDateFormat formatter =  new SimpleDateFormat(formato);
                resultado = formatter.format(data);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return resultado;
    }

    /**
     * Only a null date returns retorno; a bad pattern still yields null, not the fallback.
     */
    public static String formataDataHoraToStringRetorno(Date data, String formato, String retorno) {
        String resultado = null;
        if (data != null && !data.equals("")) {
            try {
                SimpleDateFormat formatter =  new SimpleDateFormat(formato);
                resultado = formatter.format(data);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }else{
            resultado = retorno;
        }
        return resultado;
    }



    /**
     * Counts the Monday-to-Friday days from dataInicial to dataFinal, including both ends and
     * skipping the listed feriados. Null dates or a dataFinal before dataInicial give 0, and
     * feriados must not be null.
     */
    public static int getQuantidadeDeDiasUteis(Date dataInicial, Date dataFinal, ArrayList<Date> feriados) {
        int diasUteis = 0;
        if (dataInicial != null && dataFinal != null) {
            // dias de calendario entre a data inicial e a data final
            int diasTotais = (int) getDiferencaEntreDatas(
                    new Date(Date.UTC(dataInicial.getYear(), dataInicial.getMonth(), dataInicial.getDate(), 0, 0, 0)),
                    new Date(Date.UTC(dataFinal.getYear(), dataFinal.getMonth(), dataFinal.getDate(), 0, 0, 0)), DIAS);

            // inicia um calendar com a data inicial
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(dataInicial);

            //criado uma lista com os feriados como string para ser verificado no inteiro da data
            ArrayList<String> cFeriados = new ArrayList<String>();

            // A feriado matches only when its full Date.toString, including the time of day and
            // zone, equals the walked day's. So feriados must carry the same time of day as
            // dataInicial to be skipped.
            for (Date feriado : feriados) {
                final Calendar calendarFeriado = new GregorianCalendar();
                calendarFeriado.setTime(feriado);
                cFeriados.add(calendarFeriado.getTime().toString());
            }
            // for que percorre de 0 até a quantidade de dias calculada
            for (int i = 0; i <= diasTotais; i++) {
                // obtem o dia da semana
                // 1 - domingo
                // 7 - sabado
                if (calendar.get(Calendar.DAY_OF_WEEK) != 7 &&
                        calendar.get(Calendar.DAY_OF_WEEK) != 1 &&
                        !cFeriados.contains(calendar.getTime().toString())) {
                    diasUteis++;
                }
                // adiciona mais um dia ao calendar
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        return diasUteis;
    }

    /**
     * Converte uma data em String de um formato para outro
     *
     * @param data,formatoEntrada,formatoSaida
     * @return retorna data formatada como String
     */
    public static String formataDataHoraToString(String data, String formatoEntrada, String formatoSaida) {
        // Parses data with formatoEntrada and reformats it with formatoSaida, for example turning
        // a yyyy-MM-dd string into dd/MM/yyyy. Any empty or null argument, or a parse failure,
        // gives null.
        String resultado = null;
        if (data != null && !data.equals("") && formatoEntrada != null && !formatoEntrada.equals("") && formatoSaida != null && !formatoSaida.equals("")) {
            try {
                SimpleDateFormat formatterEntrada = new SimpleDateFormat(formatoEntrada);
                Date date = formatterEntrada.parse(data);

                SimpleDateFormat formatterSaida = new SimpleDateFormat(formatoSaida);
                resultado = formatterSaida.format(date);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return resultado;
    }

    /**
     * A negative count moves backward; Calendar carries over month and year boundaries, so adding
     * 1 to the last day of a month gives the first day of the next month.
     */
    public static Date getDataIncrementada(Date dataInicial, int quantidadeDeDiasParaIncrementar) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dataInicial);
        calendar.add(Calendar.DAY_OF_MONTH, quantidadeDeDiasParaIncrementar);
        return calendar.getTime();
    }

    /**
     * Returns data2 minus data1, so the result is negative when data2 is earlier. Integer division
     * truncates toward zero; for example, 90 000 ms gives 1 with MINUTOS.
     */
    public static long getDiferencaEntreDatas(Date data1, Date data2, int id) {
        long diferenca = (data2.getTime() - data1.getTime());

        switch (id) {
            case DataHora.MILISEGUNDOS:
                break;
            case DataHora.SEGUNDOS:
                diferenca = diferenca / 1000;
                break;
            case DataHora.MINUTOS:
                diferenca = (diferenca / 1000) / 60;
                break;
            case DataHora.HORAS:
                diferenca = ((diferenca / 1000) / 60) / 60;
                break;
            case DataHora.DIAS:
                // 24 × 60 × 60 × 1000 = 86 400 000 ms per day; the product fits in an int, and the
                // division is done in long.
                diferenca = diferenca / (24 * 60 * 60 * 1000);
                break;
            default:
                break;
        }

        return diferenca;
    }
}
