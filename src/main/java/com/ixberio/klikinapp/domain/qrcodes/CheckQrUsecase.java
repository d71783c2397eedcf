/*
 * Sends a QR code check request and emits the QR configuration the API returns. The call runs on
 * io and the answer arrives on the main thread.
 */
package com.ixberio.klikinapp.domain.qrcodes;

import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.QrCodeConfigDTO;
import com.ixberio.klikinapp.model.entities.QrCodeConfigRequestDTO;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import javax.inject.Inject;

import rx.Observable;

public class CheckQrUsecase extends Usecase {

    @Inject
    public CheckQrUsecase(IxberioApi api) {
        super(api);
    }

    public Observable<QrCodeConfigDTO> execute(QrCodeConfigRequestDTO request) {
        return schedule(mApi.checkQr(request));
    }
}
