/*
 * Lets the user type a real name and returns it to the calling screen as a result. The right title
 * button is restyled as a finish button and sends the typed text back. The left title button
 * closes the screen without setting a result.
 */
package com.pelvelin.pethotel.petdoctor;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;

import java.util.List;

public class RealNameActivity extends RootActivity {

    public static final String INPUT_LENGHT_KEY="inputlenght";
    public static final String DEFAULT_KEY="default";
    private List<String> mData;

    ListView UserSeleNamLv;
    EditText Edtx1_RealName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        setTitleText(getString(R.string.true_name));
        getRighttTitleButton().setVisibility(View.VISIBLE);
        getRighttTitleButton().setText(getString(R.string.finish));
        getRighttTitleButton().setTextColor(getResources().getColor(R.color.myblack));
        // The size is given in raw pixels, so it does not scale with screen density or the user's
        // font setting.
        getRighttTitleButton().setTextSize(TypedValue.COMPLEX_UNIT_PX, 32.0F);
        getRighttTitleImageView().setVisibility(View.GONE);
        ButterKnife.bind(this);
        getRighttTitleButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(RealNameActivity.this, DoctorRealNameRegisterActivity.class);
                // The "" prefix turns the Editable into a String, so the extra holds plain text
                // under the key "REANMAME". Passing this Intent to setResult only delivers it to
                // the caller and does not start the named class.
                intent1.putExtra("REANMAME", "" + Edtx1_RealName.getText());
                setResult(RESULT_OK, intent1);
                finish();
            }
        });
        getLeftTitleButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing without setResult leaves the caller with the default canceled result.
                finish();
            }
        });
    }


}
