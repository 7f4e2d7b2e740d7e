#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that initialize copied to target/aars
# (classes into target/classes; those only tests use into target/test-classes), then makes R
# and the resource APK with Debian's aapt from the manifest, src/main/res and each AAR's res.
set -euo pipefail
app_package=$1
resource_apk=$2
target=target
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=() packages=()
for aar in "$target"/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  out="$target/classes"
  [[ -f $target/aars/main/$name.aar ]] || out="$target/test-classes"
  dir="$target/aar/$name"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [[ -f $jar ]] && unzip -qo "$jar" -d "$out"
  done
  if [[ $out == "$target/classes" && -d $dir/res ]]; then
    # aapt 1 does not know aapt2's <id name="x"/>.
    { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g'
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res_args[@]}" \
  -J "$target/generated-sources/r" --custom-package "$app_package" --extra-packages "$extra" -F "$resource_apk"
