/*
 * Builds a new list of the items that a Predicate accepts, keeping their original order and
 * leaving the input list unchanged.
 */
package util;

import com.android.internal.util.Predicate;

import java.util.ArrayList;
import java.util.List;

public class ColecaoUtil {
    public static <T> List<T> filtrar(List<T> lista, Predicate<T> predicado) {
        List<T> listaFiltrada = new ArrayList<T>();
        // A null list throws NullPointerException here, and an empty list gives an empty result.
        for (T item : lista) {
            if (predicado.apply(item))
                listaFiltrada.add(item);
        }
        return listaFiltrada;
    }
}
