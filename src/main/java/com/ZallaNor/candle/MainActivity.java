package com.ZallaNor.candle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    EditText nameEdit, name2Edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        nameEdit = findViewById(R.id.nameId);
        name2Edit = findViewById(R.id.name2Id);
    }

    /**
     * The onClick of every style button, whose tag is its style number. EditorActivity divides by
     * the longer name's length, so it opens only when at least one name is typed.
     */
    public void openEditor(View view) {
        String Name = nameEdit.getText().toString();
        String Name2 = name2Edit.getText().toString();

        if (Name.length() == 0 && Name2.length() == 0) {
            Toast.makeText(this, R.string.EnterName, Toast.LENGTH_LONG).show();
            return;
        }

        Intent intent = new Intent(MainActivity.this, EditorActivity.class);
        intent.putExtra("name", Name);
        intent.putExtra("name2", Name2);
        intent.putExtra("count", Integer.parseInt((String) view.getTag()));
        startActivity(intent);
    }
}
