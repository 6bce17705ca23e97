/*
 * Turns an HTTP response into a BiddingInfo. It parses the body into a BiddingResponseDto with the
 * repository's serializer and converts the optional booking id. It then maps each price record and
 * each bid through the same repository. A missing booking id stays null, and a missing
 * price-record or bid list becomes PaymentDefaults.EMPTY instead of null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BiddingResponseMapper extends LambdaBase implements Function1<HttpResponse, BiddingInfo> {

  public final BookingRepository converter;

  @Override
  public Object invoke(Object obj) {
    HttpResponse it = (HttpResponse) obj;

    BookingRepository converter = this.converter;

    BiddingResponseDto response = JsonBodyParser.parseBody(converter.jsonSerializer, it, new BiddingResponseTypeToken(), true);
    List emptyList = PaymentDefaults.EMPTY;
    BookingIdDto bookingId = response.getBookingId();
    ArrayList bids = null;
    BookingId booking = (bookingId == null) ? null : converter.parseBookingId(bookingId);
    Iterable priceRecordDtos = response.getPriceRecords();
    List priceRecords;
    if (priceRecordDtos != null) {
      // Capacity comes from collectionSizeOrDefault, with 10 passed as the fallback; each DTO
      // yields one converted record, in source order.
      ArrayList mapped = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(priceRecordDtos, 10));
      priceRecords = mapped;
      for (PriceRecordDto priceRecordDto : (Iterable<PriceRecordDto>) priceRecordDtos) {
        mapped.add(converter.toPriceRecord(priceRecordDto));
      }
    } else {
      priceRecords = null;
    }
    if (priceRecords == null) {
      priceRecords = emptyList;
    }
    Iterable bidDtos = response.getBids();
    if (bidDtos != null) {
      // Bids are presized and mapped the same way as the price records, one converted bid per DTO,
      // in source order.
      bids = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(bidDtos, 10));
      for (BidDto bidDto : (Iterable<BidDto>) bidDtos) {
        bids.add(converter.toBid(bidDto));
      }
    }
    List bidList = bids != null ? bids : emptyList;
    return new BiddingInfo(booking, priceRecords, bidList);
  }

  public BiddingResponseMapper(BookingRepository bookingr) {
    super(1);
    this.converter = bookingr;
  }
}
