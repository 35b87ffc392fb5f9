package com.pelvelin.pethotel.hotel;

import com.pelvelin.pethotel.map.ChooseAddressMapActivity;

/**
 * The destination picker of HotelFilterActivity: the map address picker, which returns "address".
 */
public class ChooseAdrActivity extends ChooseAddressMapActivity {
}
