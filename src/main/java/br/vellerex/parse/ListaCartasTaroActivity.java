/*
 * Shows the lista_cartas_taro layout with the title "Detalhe".
 */
package br.vellerex.parse;

import android.os.Bundle;

import br.vellerex.taro.BaseActivity;
import br.vellerex.taro.R;

public class ListaCartasTaroActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires super.onCreate before this activity sets its content.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lista_cartas_taro);

        setTitle("Detalhe");

    }

}
