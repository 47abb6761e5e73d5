package com.selnelix.pdbusconverge.activity;

import android.os.Bundle;

import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.app.MyApplication;
import com.selnelix.pdbusconverge.fragment.HomeFragment;
import com.selnelix.pdbusconverge.greendao.list_lineDao;
import com.selnelix.pdbusconverge.homepage.home.Model.IModel;
import com.selnelix.pdbusconverge.homepage.home.Model.impl.LineListModelImpl;
import com.selnelix.pdbusconverge.homepage.home.bean.LineListEntity;
import com.selnelix.pdbusconverge.homepage.home.bean.list_line;

import java.util.List;

/**
 * Launcher: hosts the home screen and refreshes the local line table that the line search reads.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_content, new HomeFragment()).commit();
        }
        loadLines();
    }

    /**
     * Every line in one page, replacing the rows of list_line; on an error the old rows stay.
     */
    private void loadLines() {
        new LineListModelImpl().LoadLineList(new IModel.AsyncCallback() {
            @Override
            public void Success(Object success) {
                list_lineDao dao = MyApplication.getContext().getDaoSession().getList_lineDao();
                dao.deleteAll();
                for (LineListEntity line : (List<LineListEntity>) success) {
                    dao.insert(new list_line(null, line.getLineCode(), line.getName()));
                }
            }

            @Override
            public void Fail(Object fail) {
            }
        }, "1", "10000", "", "", "");
    }
}
