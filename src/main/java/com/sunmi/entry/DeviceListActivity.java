/*
 * Shows only devices already bonded to the default adapter. No scan is started, so a printer must
 * be paired before it appears in the list.
 */
package com.sunmi.entry;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.Torrazo.wasterecycle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 列出已配对的蓝牙设备；选中一个后以 RESULT_OK 返回它的地址和名称
 */
public class DeviceListActivity extends Activity {
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";
    public static final String EXTRA_DEVICE_NAME = "device_name";

    /**
     * Kept in step with the adapter rows: both are filled in the same loop, so a clicked position
     * indexes the matching device.
     */
    private final List<BluetoothDevice> mDevices = new ArrayList<BluetoothDevice>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
            mDevices.add(device);
            // Each row shows the name, a line break, and the address.
            adapter.add(device.getName() + "\n" + device.getAddress());
        }
        ListView pairedListView = findViewById(R.id.paired_devices);
        pairedListView.setAdapter(adapter);
        pairedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BluetoothDevice device = mDevices.get(position);
                Intent intent = new Intent();
                intent.putExtra(EXTRA_DEVICE_ADDRESS, device.getAddress());
                intent.putExtra(EXTRA_DEVICE_NAME, device.getName());
                setResult(Activity.RESULT_OK, intent);
                // Leaving with Back sets no result, so the caller receives RESULT_CANCELED with no
                // extras.
                finish();
            }
        });
    }
}
